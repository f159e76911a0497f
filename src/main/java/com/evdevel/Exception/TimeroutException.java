/*
 * Checked exception with an optional message; code that throws it must declare or catch it.
 */
package com.evdevel.Exception;

/**
 * 请求在限定时间内没有收到回应
 */
public class TimeroutException extends Exception {
	private static final long serialVersionUID = 1L;

	public TimeroutException() {
	}

	public TimeroutException(String message) {
		super(message);
	}
}
