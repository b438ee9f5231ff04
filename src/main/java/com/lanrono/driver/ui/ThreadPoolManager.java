/*
 * Shared manager that owns a looper thread, a fixed-size executor, a task queue and an LRU cache.
 * A message to handler makes PoolHandler call takeTask, pass the task to the executor, and then
 * take a permit from taskSemaphore, which starts with one permit per executor thread. release
 * marks the pool as shut down and drops the singleton.
 */
package com.lanrono.driver.ui;

import android.os.Handler;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

//线程池管理类
public class ThreadPoolManager {

	private int threadCount = 1;
	private TaskOrder taskOrder = TaskOrder.LIFO;
	private LinkedList<Runnable> taskQueue;
	private static ThreadPoolManager instance;
	private Thread poolThread;
	Handler handler;

	volatile Semaphore startSemaphore = new Semaphore(0);
	volatile Semaphore taskSemaphore;
	ExecutorService executor;
	private android.support.v4.util.LruCache memoryCache;
	boolean shutdown = false;

	private ThreadPoolManager(int threadCount, TaskOrder taskOrder) {
		init(threadCount, taskOrder);
	}

	public static ThreadPoolManager getInstance() {
		// Double-checked locking builds one manager with a single thread and LIFO order.
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null)
					instance = new ThreadPoolManager(1, TaskOrder.LIFO);
			}
		}
		return instance;
	}

	private void init(int threadCount, TaskOrder taskOrder) {

		poolThread = new PoolThread(this);
		poolThread.start();

		// The limit is a tenth of the maximum heap in bytes; for example, 268435456 gives
		// 26843545.
		final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 10;
		memoryCache = new MemoryCache(this, cacheSize);

		executor = Executors.newFixedThreadPool(threadCount);
		this.taskSemaphore = new Semaphore(threadCount);

		taskQueue = new LinkedList<Runnable>();

		if (taskOrder == null)
			this.taskOrder = TaskOrder.LIFO;
		else
			this.taskOrder = taskOrder;
	}

	final synchronized Runnable takeTask() {

		// After release no task is handed out. Otherwise FIFO takes the oldest entry and LIFO the
		// newest, and an empty queue throws NoSuchElementException.
		if (shutdown)
			return null;
		Runnable task = null;
		if (taskOrder == TaskOrder.FIFO)
			task = taskQueue.removeFirst();
		else if (taskOrder == TaskOrder.LIFO)
			task = taskQueue.removeLast();

		return task;
	}

	/**
	 * 清除缓存
	 */
	public void release() {
		try {
			shutdown = true;
			taskQueue = new LinkedList<Runnable>();
			memoryCache = new android.support.v4.util.LruCache(1);
			// Clearing instance makes the next getInstance call build a new manager.
			instance = null;
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
