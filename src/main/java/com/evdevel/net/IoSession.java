/*
 * An in-process message channel built from two shared lists, with a blocking read and an attribute
 * map. write appends to outbox and wakes waiters. nextMessage waits on inbox until a message
 * arrives or the session is closed.
 */
package com.evdevel.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内的会话：从inbox读消息，向outbox写消息。两端的会话共用同一对列表，一端的outbox就是另一端的inbox。
 */
public class IoSession {
	private final List<String> inbox, outbox;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	/**
	 * Volatile because close sets it outside the inbox lock.
	 */
	private volatile boolean closed = false;

	public IoSession(List<String> inbox, List<String> outbox) {
		this.inbox = inbox;
		this.outbox = outbox;
	}

	public void write(String message) {
		synchronized (outbox) {
			outbox.add(message);
			// Wakes a reader blocked in the other session's nextMessage, since this outbox is that
			// session's inbox.
			outbox.notifyAll();
		}
	}

	/**
	 * 阻塞直到有消息到达；会话关闭后抛出异常
	 */
	public String nextMessage() throws IOException, InterruptedException {
		synchronized (inbox) {
			// Messages still queued are returned even after close; the exception comes only when
			// inbox is empty.
			while (inbox.isEmpty()) {
				if (closed) {
					throw new IOException("session closed");
				}
				inbox.wait();
			}
			// First in, first out.
			return inbox.remove(0);
		}
	}

	public void close() {
		closed = true;
		synchronized (inbox) {
			inbox.notifyAll();
		}
	}

	/**
	 * Attributes are guarded by the session's own lock, separate from the list locks.
	 */
	public synchronized Object getAttribute(String key) {
		return attributes.get(key);
	}

	public synchronized void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public synchronized Object removeAttribute(String key) {
		return attributes.remove(key);
	}
}
