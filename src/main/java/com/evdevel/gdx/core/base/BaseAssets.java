/*
 * Drives a polled loading cycle. A start call marks loading active and queues assets through
 * loadAssets. Each later call to loading() advances the AssetManager and reports progress. When
 * loading finishes, build() runs getTextures, loadTextures and loadSound in that order.
 */
package com.evdevel.gdx.core.base;

import com.badlogic.gdx.assets.AssetManager;

/**
 * 资源加载定义
 */
public abstract class BaseAssets {

	public int stated = -1, oldstated = -1;

	protected AssetManager assetManager = new AssetManager();// 资源管理器
	/**
	 * The flag is inverted: true means idle, and false means a load is in progress.
	 */
	protected boolean isLoading = true;
	protected LoadEventListener listener;

	protected BaseAssets() {

	}

	protected void build() {
		getTextures();
		loadTextures();
		loadSound();
	}

	protected abstract void getTextures();

	/**
	 * 加载资源
	 */
	public abstract void loadAssets();

	protected abstract void loadSound();

	protected abstract void loadTextures();

	/**
	 * 动态加载进度
	 */
	public void loading() {
		if (!isLoading) {
			// The listener must already be set. build() runs only when both the manager and
			// listener.isFinish() agree that loading is done.
			if (assetManager.update()&&listener.isFinish()) {
				build();
				isLoading = true;
				listener.loadFinish();
			} else
				listener.getProgress(assetManager.getProgress());
		}
	}

	/**
	 * 设置监听并开始加载资源
	 */
	public void setLoadEventListener(LoadEventListener listener) {
		isLoading = false;
		loadAssets();
		this.listener = listener;
	}

	public void setState() {
		// This restores the state saved by setStated. For example, with stated at 2, setStated(5,
		// l) leaves stated 5 and oldstated 2, and this call then gives stated 2 and oldstated -1.
		stated = oldstated;
		oldstated = -1;
	}

	public void setStated(int stated, LoadEventListener listener) {
		oldstated = this.stated;
		this.stated = stated;
		isLoading = false;
		loadAssets();
		this.listener = listener;
	}

	/**
	 * 卸载所有资源
	 */
	public abstract void unloadAssets();

	/**
	 * 定义进度加载监听接口
	 */
	public interface LoadEventListener {
		/**
		 * 返回进度
		 */
		void getProgress(float progress);

		/**
		 * 资源是否加载完成
		 */
		boolean isFinish();

		/**
		 * 加载完成
		 */
		void loadFinish();
	}

}
