/*
 * Keeps one client connection and exchanges JSON text messages shaped as {do, param} with an
 * optional id. connect opens a session through a Server built from the JDBC settings and starts a
 * receive thread (run) and a SendThread; both loop only while the shared connect flag is true. An
 * incoming message either answers an earlier post, matched by id through the static postMap, or
 * goes to the handlers that subclasses return from findMethodInstance.
 */
package com.evdevel.mina.client;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.Exception.TimeroutException;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.SrcParam;
import com.evdevel.json.JsonCovert;
import com.evdevel.net.IoSession;
import com.evdevel.refect.MethodInstance;
import com.evdevel.xzly.services.Server;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseClient implements Runnable {
	private Server server;
	private IoSession session;
	private boolean connect = false;
	private Thread receiveThread;
	private SendThread sendThread;

	/**
	 * Outgoing queue drained oldest first by its own thread; the list is both the lock and the
	 * wait/notify monitor, and the write happens while the lock is held.
	 */
	class SendThread extends Thread {
		private List<String> msgs = new ArrayList<String>();

		@Override
		public void run() {
			while (connect) {
				synchronized (msgs) {
					if (msgs.isEmpty()) {
						try {
							// wait releases the lock, so send can enter, add a message and notify
							// this thread.
							msgs.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						String msg = msgs.remove(0);
						try {
							session.write(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		public void send(String msg) {
			synchronized (msgs) {
				msgs.add(msg);
				msgs.notify();
			}
		}
	}

	public BaseClient(String jdbcDriver, String jdbcUrl, Set<Class<?>> services) {
		server = new Server(jdbcDriver, jdbcUrl, services);
		System.out.println(jdbcDriver+"\n"+jdbcUrl);
	}

	@SuppressWarnings("unchecked")
	private Object[] getParams(Object receive, Method method) {
		Annotation[][] paramAnnotations = method.getParameterAnnotations();
		Object[] params = new Object[method.getParameterTypes().length];
		Class<?>[] paramTypes = method.getParameterTypes();
		try {
			for (int i = 0; i < paramTypes.length; i++) {
				Annotation[] annotations = paramAnnotations[i];
				if (annotations.length > 0) {
					if (annotations[0] instanceof Param) {
						String name = ((Param) annotations[0]).value();
						params[i] = JsonCovert.covert(paramTypes[i], receive,
								name);
					} else if (annotations[0] instanceof SrcParam) {
						params[i] = receive;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Opens a session only when not yet connected, and returns the flag, so the result is false
	 * when the server gives no session.
	 */
	public boolean connect(Object parents) {
		if (!connect) {
			session = server.connect();
			if (session != null) {
				connect = true;
				receiveThread = new Thread(this);
				receiveThread.start();

				sendThread = new SendThread();
				sendThread.start();
			}
		}
		return connect;
	}

	public boolean close() {
		session.close();
		connect = false;
		session = null;
		return true;
	}

	public abstract  List<MethodInstance> findMethodInstance(String action);

	/**
	 * A message with an id is stored only if post registered that id. Any other message runs its
	 * handlers from the last in the list to the first.
	 */
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		try {
			JSONObject oMessage = new JSONObject(message.toString());
			String cmd = oMessage.getString("do");
			Object receive = oMessage.get("param");
			if (oMessage.has("id")) {
				Long id = oMessage.getLong("id");
				if (postMap.containsKey(id)) {
					postMap.put(id, receive);
				}
			} else {
				List<MethodInstance> methods = findMethodInstance(cmd);
				if (methods != null) {
					for (int i = methods.size() - 1; i > -1; i--) {
						MethodInstance methodHandler = methods.get(i);
						methodHandler.invoke(getParams(receive,
								methodHandler.getMethod()));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean send(String cmd, Object param) {
		boolean isSend = false;
		if (connect) {
			JSONObject oSend = new JSONObject();
			try {
				oSend.put("do", cmd);
				oSend.put("param", param);
				session.write(oSend.toString());
				isSend = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSend;
	}

	private static Long postid = 0l;
	private static Map<Long, Object> postMap = java.util.Collections.synchronizedMap(new HashMap<Long, Object>());

	/**
	 * Sends once with a fresh id, then polls postMap until messageReceived stores a non-null
	 * reply, so a null param in the reply never ends the wait. Returns null when not connected or
	 * when the write fails.
	 */
	public Object post(String cmd, Object param) throws TimeroutException {
		Object object = null;
		if (connect) {
			boolean isSend = false;
			long id;
			// A fixed lock: postid itself is replaced by each increment.
			synchronized (BaseClient.class) {
				postid++;
				id = postid;
			}
			// The deadline is 15 000 ms away; once it passes, the entry is removed, so a late
			// reply fails the containsKey check and is dropped.
			long deadline = System.currentTimeMillis() + 15 * 1000;
			while (true) {
				if (!isSend) {
					isSend = true;
					JSONObject oSend = new JSONObject();
					try {
						oSend.put("do", cmd);
						oSend.put("param", param);
						oSend.put("id", id);
						postMap.put(id, null);
						session.write(oSend.toString());
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}
				if (postMap.get(id) != null) {
					object = postMap.remove(id);
					break;
				}
				if (System.currentTimeMillis() > deadline) {
					postMap.remove(id);
					throw new TimeroutException(cmd);
				}
			}
		}
		return object;
	}


	@Override
	public void run() {
		while (connect) {
			try {
				messageReceived(session, session.nextMessage());
			} catch (Exception e) {
			}
		}
	}
}
