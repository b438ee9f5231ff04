/*
 * Constructing the client starts a thread that opens the socket, releases the connected latch and
 * queues the connect message. That thread then reads reply lines until the stream ends or close is
 * called, posting each line to the main thread. Outgoing text goes through send onto a single
 * sender thread, where each write first waits for the latch. close stops reading, shuts the sender
 * and closes the socket.
 */
package com.lanrono.driver.request;

import android.os.Handler;
import android.os.Looper;

import com.lanrono.android.cofig.ConfigReader;
import com.lanrono.driver.app.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The long connection to the server: plain TCP to the settings' host and socket.port, one JSON
 * object per line both ways. Replies are handed to SocketReplyTask on the main thread.
 */
public class MessageClient implements Runnable {
	public static List activities = new ArrayList();
	public boolean running = true;
	private Socket socket;
	private PrintWriter writer;
	/**
	 * Counted down after connecting and again in finally, so writers waiting on a failed
	 * connection are released at once and find writer still null.
	 */
	private final CountDownLatch connected = new CountDownLatch(1);
	/**
	 * One thread keeps messages in the order send was called.
	 */
	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MessageClient() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			socket = new Socket(ConfigReader.read("host"),
					Integer.parseInt(ConfigReader.read("socket.port")));
			writer = new PrintWriter(new OutputStreamWriter(
					socket.getOutputStream(), "UTF-8"), true);
			connected.countDown();
			refresh();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					socket.getInputStream(), "UTF-8"));
			String line;
			// Closing the socket from close makes readLine throw, which ends the loop through the
			// catch.
			while (running && (line = reader.readLine()) != null) {
				handler.post(new SocketReplyTask(this, line));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			connected.countDown();
			close();
		}
	}

	/**
	 * Sends the connect message again, with the key and user stored now.
	 */
	public void refresh() {
		send(JsonUtil.buildConnectJson(AppContext.getUserKey(), AppContext.getDriverId()));
	}

	public void send(String text) {
		if (!sender.isShutdown()) {
			sender.execute(new SocketWriteTask(this, text));
		}
	}

	/**
	 * Runs on the sender thread; waits for the connection first.
	 */
	void write(String text) {
		try {
			// A timeout returns false and falls through; with writer still null, nothing is
			// written.
			connected.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return;
		}
		if (writer != null) {
			writer.println(text);
		}
	}

	public void close() {
		running = false;
		sender.shutdown();
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		close();
	}
}
