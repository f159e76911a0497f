/*
 * Callbacks for a client's connect failure, close and connect.
 */
package com.evdevel.mina.client.inerfaces;

/**
 * 客户端连接状态的监听器
 */
public interface ClientListener {
	void onConnectFail();

	void showClose();

	void showConnect();
}
