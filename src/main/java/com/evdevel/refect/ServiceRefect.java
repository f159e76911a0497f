/*
 * Scans the given classes, creates one instance of each @Service class, and maps each @Request
 * command name on its public methods to that instance and method.
 */
package com.evdevel.refect;

import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建每个带@Service的类的一个实例，并按@Request的命令名登记它们的处理方法
 */
public class ServiceRefect {
	private List<Object> services = new ArrayList<Object>();
	private Map<String, MethodInstance> handlers = new HashMap<String, MethodInstance>();

	public ServiceRefect(Set<Class<?>> classes) throws Exception {
		for (Class<?> clazz : classes) {
			if (clazz.getAnnotation(Service.class) == null) {
				continue;
			}
			// Requires an accessible no-arg constructor; any failure aborts the whole constructor.
			Object service = clazz.newInstance();
			services.add(service);
			for (Method m : clazz.getMethods()) {
				Request request = m.getAnnotation(Request.class);
				if (request != null) {
					// One handler per command: a later method with the same name replaces an
					// earlier one, in the set's iteration order.
					handlers.put(request.value(), new MethodInstance(service, m));
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Object> getServices() {
		return services;
	}

	/**
	 * Null for an unknown command.
	 */
	public MethodInstance getHandler(String command) {
		return handlers.get(command);
	}
}
