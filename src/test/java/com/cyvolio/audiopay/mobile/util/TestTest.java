/*
 * Checks Test: main reads the fixed error file, prints the number from each line in file order,
 * then prints each number from 0 to 408 that was not read. Its sendGet joins reply lines and, on
 * failure, returns an empty string and appends the exception to the shared errorUrlBuilder.
 */
package com.cyvolio.audiopay.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

public class TestTest {

	/**
	 * Fully qualified because Test in this package is the class under test.
	 */
	@org.junit.Test
	public void reportPrintsTheNumbersReadThenThoseMissing() throws Exception {
		File file = new File("C://error.txt");
		File dir = file.getParentFile();
		// Removed afterwards only if created here.
		boolean madeDir = dir.mkdir();
		// The number starts after 62 filler characters.
		String prefix = "x".repeat(62);
		Files.write(file.toPath(), List.of(prefix + "5", prefix + "409", prefix + "5"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Test.main(new String[0]);
		} finally {
			System.setOut(out);
			file.delete();
			if (madeDir) {
				dir.delete();
			}
		}
		StringBuilder expected = new StringBuilder();
		String nl = System.lineSeparator();
		expected.append(5).append(nl).append(409).append(nl).append(5).append(nl);
		for (int i = 0; i < 409; i++) {
			if (i != 5) {
				expected.append(i).append(nl);
			}
		}
		assertEquals(expected.toString(), printed.toString());
	}

	@org.junit.Test
	public void sendGetReturnsTheReplyAndRecordsEachError() throws Exception {
		String refused;
		try (ReplyServer server = new ReplyServer(0)) {
			server.reply = "a\nb";
			assertEquals("ab", Test.sendGet(server.url(), "utf-8"));
			refused = server.url();
		}
		// errorUrlBuilder is static and keeps earlier text, so only what follows this length is
		// checked.
		int before = Test.errorUrlBuilder.length();
		assertEquals("", Test.sendGet(refused, "utf-8"));
		assertEquals("", Test.sendGet("not a url", "utf-8"));
		String[] recorded = Test.errorUrlBuilder.substring(before).split("\n");
		assertEquals(2, recorded.length);
		assertTrue(recorded[0], recorded[0].startsWith("java.net.ConnectException"));
		assertTrue(recorded[1], recorded[1].startsWith("java.net.MalformedURLException"));
	}
}
