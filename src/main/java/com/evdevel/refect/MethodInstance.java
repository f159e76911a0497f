/*
 * Pairs a target object with one of its methods so the method can be called reflectively later.
 */
package com.evdevel.refect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 一个对象和它的一个处理方法
 */
public class MethodInstance {
	private Object instance;
	private Method method;

	public MethodInstance(Object instance, Method method) {
		this.instance = instance;
		this.method = method;
	}

	public Object getInstance() {
		return instance;
	}

	public Method getMethod() {
		return method;
	}

	public Object invoke(Object... args) throws Exception {
		try {
			// The args must match the method's parameter types.
			return method.invoke(instance, args);
		} catch (InvocationTargetException e) {
			// Unwraps the handler's own exception for the caller; an Error or a null cause
			// rethrows the wrapper.
			Throwable cause = e.getCause();
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			throw e;
		}
	}
}
