/*
 * A client that keeps, for each @Request command name, the handler methods of the objects
 * registered with it. regist and unregist change the table, and findMethodInstance returns a
 * snapshot of it. All three are synchronized on the client.
 */
package com.evdevel.mina.client;

import com.evdevel.anotation.Request;
import com.evdevel.refect.MethodInstance;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户端：登记对象上带@Request的方法，服务器推送(没有id的消息)按命令名交给它们
 */
public class Client extends BaseClient {
	/**
	 * Command name to handlers; one command can have several handlers from different objects.
	 */
	private Map<String, List<MethodInstance>> handlers = new HashMap<String, List<MethodInstance>>();

	public Client(String jdbcDriver, String jdbcUrl, Set<Class<?>> services) {
		super(jdbcDriver, jdbcUrl, services);
	}

	/**
	 * getMethods includes inherited public methods; registering the same object twice adds its
	 * handlers twice.
	 */
	public synchronized void regist(Object object) {
		for (Method m : object.getClass().getMethods()) {
			Request request = m.getAnnotation(Request.class);
			if (request != null) {
				List<MethodInstance> list = handlers.get(request.value());
				if (list == null) {
					list = new ArrayList<MethodInstance>();
					handlers.put(request.value(), list);
				}
				list.add(new MethodInstance(object, m));
			}
		}
	}

	public synchronized void unregist(Object object) {
		for (List<MethodInstance> list : handlers.values()) {
			Iterator<MethodInstance> it = list.iterator();
			while (it.hasNext()) {
				// Matches by identity; lists left empty stay in the map.
				if (it.next().getInstance() == object) {
					it.remove();
				}
			}
		}
	}

	@Override
	public synchronized List<MethodInstance> findMethodInstance(String action) {
		List<MethodInstance> list = handlers.get(action);
		// Returns a copy, so callers can iterate while handlers are registered or removed; an
		// unknown command gives null.
		return list == null ? null : new ArrayList<MethodInstance>(list);
	}
}
