/*
 * Captures what MsgTemplateDSSysVarImpl.main prints and checks that it is two lines: today's date
 * in Asia/Shanghai in brackets, then a bracketed time whose three fields have one or two digits
 * each.
 */
package com.galnovex.uap.msg.template.service.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

/**
 * 003_uap中的MsgTemplateDSSysVarImpl（001_galnovex中另有一份）
 */
class MsgTemplateDSSysVarImplTest {

	@Test
	void mainPrintsDateAndTime() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			MsgTemplateDSSysVarImpl.main(new String[0]);
		} finally {
			// Restored in finally so that a main which throws still leaves System.out working for
			// later tests.
			System.setOut(out);
		}
		assertTrue(printed.toString().matches("\\[" + LocalDate.now(ZoneId.of("Asia/Shanghai")) + "]\\R\\[\\d{1,2}:\\d{1,2}:\\d{1,2}]\\R"), printed.toString());
	}
}
