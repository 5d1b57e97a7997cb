/*
 * Checks that urlpre holds the shipped query address, that main prints it plus a line separator,
 * and that the numeric getters give zero for non-numeric text.
 */
package com.cyvolio.audiopay.mobile.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AudioPropTest {

	@Test
	public void mainPrintsTheShippedQueryAddress() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AudioProp.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main cannot leave System.out redirected.
			System.setOut(out);
		}
		assertEquals("http://localhost:8093/audiopay/query?", AudioProp.getProStr("urlpre"));
		assertEquals(AudioProp.getProStr("urlpre") + System.lineSeparator(), printed.toString());
	}

	@Test
	public void nonNumericValueGivesZero() {
		assertEquals(0, AudioProp.getProInt("urlpre"));
		assertEquals(0.0, AudioProp.getProDouble("urlpre"), 0.0);
	}
}
