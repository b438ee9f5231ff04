// Stand-in for the app's own server: its long connection (plain TCP, one JSON message a line).
package com.lanrono.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app server's long connection: plain TCP, one JSON object per line both ways.
 * connect → 101, location → 102, confirmorder → 105, cancelorder → 106; pushes 104/108/110/113 go
 * to the socket a driver connected with.
 */
class LineServer {

	private final DriverServer server;
	private final ServerSocket socket;
	private final Map<Integer, Socket> drivers = new ConcurrentHashMap<>();
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private final Thread accept;

	LineServer(DriverServer server, String host, int port) throws IOException {
		this.server = server;
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(host, port));
		accept = new Thread(this::accept, "line-server");
		accept.setDaemon(true);
		accept.start();
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				clients.add(client);
				Thread t = new Thread(() -> read(client), "line-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void read(Socket client) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					JSONObject reply;
					try {
						reply = handle(client, line.trim());
					} catch (RuntimeException e) {
						reply = DriverServer.envelope(false, "请求格式错误", null, "0");
					}
					write(client, reply);
				}
			}
		} catch (IOException e) {
			// the app closed or dropped the connection
		} finally {
			drivers.values().remove(client);
			clients.remove(client);
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	private JSONObject handle(Socket client, String line) {
		JSONObject req = JSON.parseObject(line);
		String action = req.getString("Action");
		String code = "connect".equals(action) ? "101" : "location".equals(action) ? "102"
				: "confirmorder".equals(action) ? "105" : "cancelorder".equals(action) ? "106" : "0";
		synchronized (server.state) {
			JSONObject d = server.state.driverByKey(req.getString("Key"));
			if (d == null) {
				return DriverServer.envelope(false, "AppKey错误", null, code);
			}
			server.state.lastDriver = d;
			switch (code) {
			case "101":
				drivers.put(d.getIntValue("ID"), client);
				return DriverServer.envelope(true, "连接成功", null, code);
			case "102":
				d.put("Lng", req.getDoubleValue("lng"));
				d.put("Lat", req.getDoubleValue("lat"));
				return DriverServer.envelope(true, "", null, code);
			case "105":
			case "106":
				JSONObject o = server.state.order(req.getIntValue("orderNumber"));
				if (o == null || !d.getString("ID").equals(o.getString("DriverId"))) {
					return DriverServer.envelope(false, "订单不存在", null, code);
				}
				if (o.getBooleanValue("IsDaoDa") || o.getIntValue("State") == 4 || code.equals("105") && o.getIntValue("State") != 1) {
					return DriverServer.envelope(false, "订单状态已改变", DriverServer.clean(o), code);
				}
				o.put("State", code.equals("105") ? 2 : 4);
				return DriverServer.envelope(true, code.equals("105") ? "确认成功" : "取消成功", DriverServer.clean(o), code);
			default:
				return DriverServer.envelope(false, "未知的操作", null, code);
			}
		}
	}

	boolean send(int driverId, JSONObject message) {
		Socket client = drivers.get(driverId);
		return client != null && write(client, message);
	}

	boolean isConnected(int driverId) {
		return drivers.containsKey(driverId);
	}

	private boolean write(Socket client, JSONObject message) {
		synchronized (client) {
			try {
				OutputStream out = client.getOutputStream();
				out.write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
				return true;
			} catch (IOException e) {
				drivers.values().remove(client);
				return false;
			}
		}
	}

	void close() {
		try {
			socket.close();
			// the port is free only once the thread blocked in accept() has left it
			accept.join(2000);
		} catch (IOException | InterruptedException e) {
		}
		for (Socket client : clients) {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
