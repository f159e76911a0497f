/*
 * Runs an in-process message loop that passes JSON commands to annotated service methods. The
 * constructor creates a ConnectionPool and a ServiceRefect over the given classes, then injects
 * the pool into each service field that is marked @Init and has type ConnectionPool. connect
 * builds two IoSession objects over shared lists, starts a worker thread and returns the client
 * end. run reads messages from the other end, finds the handler by the do value and fills the
 * handler's arguments from their annotations. stop ends the loop.
 */
package com.evdevel.xzly.services;

import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Init;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.SrcParam;
import com.evdevel.dao.ConnectionPool;
import com.evdevel.json.JsonCovert;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.net.IoSession;
import com.evdevel.refect.MethodInstance;
import com.evdevel.refect.ServiceRefect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

public class Server implements Runnable{
	private IoSession clientSession,session;
	private ConnectionPool connectionPool;
	private ServiceRefect controller;
	/**
	 * volatile, so the loop sees when start or stop replaces or clears it; the loop continues only
	 * in the thread that currentThread names.
	 */
	private volatile Thread currentThread;
	private boolean activity = false;
	public Server(String jdbcDriver,String dbUrl,Set<Class<?>> classes){
		connectionPool = new ConnectionPool(jdbcDriver, dbUrl, "", "");
		try {
			// A failed createPool is only printed; the services are still set up.
			connectionPool.createPool();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		init(classes);
	}
	/**
	 * 按参数注解获得调用参数
	 */
	private Object[] getParams(HRequset request,Object param,Method method){
		// Only the first annotation of each parameter counts: @Param converts that key of param to
		// the parameter's type, @HReq receives the request and @SrcParam the raw param.
		// Unannotated parameters stay null, and a conversion error leaves all later ones null.
		Annotation[][] annotations = method.getParameterAnnotations();
		Object[] params = new Object[method.getParameterTypes().length];
		Class<?>[] paramTypes = method.getParameterTypes();
		try {
			for(int i=0;i<paramTypes.length;i++){
				Annotation[] anns = annotations[i];
				if(anns.length>0){
					if(anns[0]  instanceof Param){
						String key=((Param)anns[0]).value();
						params[i] = JsonCovert.covert(paramTypes[i], param,key);
					}else if(anns[0] instanceof HReq){
						params[i] = request;
					}else if(anns[0] instanceof SrcParam){
						params[i] = param;
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	//初始化所有的控制器　
	private void init(Set<Class<?>> classes){
		try {
			controller = new ServiceRefect(classes);
			initFeild();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//初始化数据库连接池
	private void initFeild(){
		try {
			for(Object service:controller.getServices()){
				Class<?> clazz = service.getClass();
				Field[] fields = clazz.getDeclaredFields();
				for(Field f:fields){
					Init init = f.getAnnotation(Init.class);
					if(init != null && f.getType().equals(ConnectionPool.class)){
						// The accessible flag is restored after the write.
						boolean access = f.isAccessible();
						f.setAccessible(true);
						f.set(service, connectionPool);
						f.setAccessible(access);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void start(){
		// Clearing currentThread before interrupting makes the old loop's thread check fail, so
		// that loop exits.
		if (currentThread != null) {
			Thread th = currentThread;
			currentThread = null;
			th.interrupt();
		}
		currentThread = new Thread(this);
		currentThread.start();
	}
	private final Object lock = new Object();
	public IoSession connect() {
		synchronized (lock) {
			// Each connect closes any earlier pair, so only the latest client end is served.
			if (clientSession != null) {
				clientSession.close();
				clientSession = null;
			}
			if (session != null) {
				session.close();
				session = null;
			}
			try {
				ArrayList<String> local = new ArrayList<>();
				ArrayList<String> server = new ArrayList<>();
				// The two sessions get the same lists in opposite order, which pairs the client
				// end with the end the loop reads from.
				clientSession = new IoSession(local, server);
				session = new IoSession(server, local);

				start();
				return clientSession;
			} catch (Exception e) {

			}
		}

		// Null is returned when creating the sessions fails.
		return null;
	}
	public void run(){
		activity = true;
		while(activity && currentThread == Thread.currentThread()){
			try {
				String jsonString = session.nextMessage();
				
				
				try {
					
					JSONObject json = new JSONObject(jsonString);
					String command = json.getString("do");
					Object param = json.get("param");
					// A message with an id gets it set on the request; otherwise the handling is
					// the same. Commands with no handler are ignored.
					if (json.has("id") ) {
						try {
							HRequset request = new HRequset(session);
							request.setId(json.getString("id"));
							MethodInstance methodInstance = controller.getHandler(command);
							if (methodInstance != null) {
								
								methodInstance.invoke(getParams(request,param,methodInstance.getMethod()));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						
						HRequset request = new HRequset(session);
						MethodInstance methodInstance = controller.getHandler(command);
						if (methodInstance != null) {
							methodInstance.invoke(getParams(request,param,methodInstance.getMethod()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
			}
			
		}
		System.out.println("server stoped");
	}
	public void stop(){
		// Clearing the flag and currentThread ends the loop after its current message.
		activity = false;
		if (currentThread != null) {
			Thread th = currentThread;
			currentThread = null;
			th.interrupt();
		}
	}
	
}
