// Stand-in for the app's own server (not to be had here): the HTTP actions and web pages, in memory; its long connection is LineServer.
package com.lanrono.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own server: POST /driver/&lt;action&gt; (JSON or multipart with a "json" field)
 * answered with {"Success","Msg","Data","Action"}, the web pages under /, and the long connection
 * (LineServer). Start with DriverServer.start(), end with stop().
 */
public class DriverServer {

	interface Action {
		Object run(Req r) throws Fail;
	}

	static final class Fail extends Exception {
		final Object data;

		Fail(String msg) {
			this(msg, null);
		}

		Fail(String msg, Object data) {
			super(msg);
			this.data = data;
		}
	}

	static final class Req {
		JSONObject body;
		final Map<String, JSONObject> files = new HashMap<>();
		JSONObject driver;
		String msg = "";

		String s(String key) {
			String v = body.getString(key);
			return v == null ? "" : v.trim();
		}

		double d(String key) {
			try {
				return Double.parseDouble(s(key));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int i(String key) {
			return (int) d(key);
		}
	}

	private static final Set<String> OPEN = new HashSet<>(Arrays.asList("login", "sendsms", "checkcode", "validsms",
			"checkcard", "reg_v4", "findpassword", "companys", "matchpoint", "saveplace", "getversion", "getenterprisenames"));

	public final DriverState state;
	public final String baseUrl;
	private final Map<String, Action> actions = new HashMap<>();
	/** Uploaded file contents by file name, served back under /upload/. */
	private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final LineServer lines;

	public static DriverServer start() throws IOException {
		Properties p = new Properties();
		p.setProperty("host", "127.0.0.1");
		p.setProperty("http.port", "18080");
		p.setProperty("socket.port", "18081");
		File file = new File("src/main/assets/server.properties");
		try (InputStream in = file.exists() ? new FileInputStream(file)
				: DriverServer.class.getClassLoader().getResourceAsStream("server.properties")) {
			if (in != null) {
				p.load(in);
			}
		}
		return new DriverServer(p.getProperty("host"), Integer.parseInt(p.getProperty("http.port")),
				Integer.parseInt(p.getProperty("socket.port")));
	}

	private DriverServer(String host, int httpPort, int socketPort) throws IOException {
		state = DriverState.load();
		baseUrl = "http://" + host + ":" + httpPort;
		register();
		http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
		http.createContext("/driver/", this::handleAction);
		http.createContext("/", this::handlePage);
		http.setExecutor(executor);
		http.start();
		lines = new LineServer(this, host, socketPort);
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		lines.close();
	}

	// ---- what a test may do from outside the app (a passenger, the payment gateway, the SMS inbox)

	/** Creates a real-time order in state and sends it (code 108) to the driver unless off work; returns the order id. */
	public int pushNewOrder(int driverId, Map<String, Object> fields) {
		synchronized (state) {
			JSONObject o = new JSONObject(true);
			o.put("ID", state.nextId());
			o.put("TravelType", 1);
			o.put("DemandType", 1);
			o.put("State", 0);
			o.put("CreateTime", DriverState.now("yyyy/MM/dd HH:mm:ss"));
			o.put("StartTime", DriverState.now("yyyy/MM/dd HH:mm:ss"));
			o.put("PeopleCount", 1);
			o.put("PayType", 1);
			o.put("IsDaoDa", false);
			o.put("IsBaoXian", 0);
			o.put("VoiceFile", "");
			o.putAll(fields);
			o.put("PushedTo", new JSONArray());
			o.getJSONArray("PushedTo").add(driverId);
			state.orders.add(o);
			JSONObject d = state.driverById(driverId);
			if (d != null && d.getIntValue("WorkState") != 1) {
				lines.send(driverId, envelope(true, "新订单", pushMode(o), "108"));
			}
			return o.getIntValue("ID");
		}
	}

	/** The passenger picks this driver: the order becomes the driver's (code 104 to them, 110 to the others). */
	public boolean acceptOrder(int orderId, int driverId) {
		synchronized (state) {
			JSONObject o = state.order(orderId), d = state.driverById(driverId);
			if (o == null || d == null || o.getIntValue("State") != 0) {
				return false;
			}
			Number quote = o.getJSONObject("Quotes") == null ? null : (Number) o.getJSONObject("Quotes").get(String.valueOf(driverId));
			o.put("DriverMoney", quote == null ? o.getDoubleValue("Money") : quote.doubleValue());
			d.put("MessageMoney", d.getDoubleValue("MessageMoney") - state.seed.getDoubleValue("InfoFee"));
			o.put("State", 1);
			o.put("DriverId", String.valueOf(driverId));
			o.put("DriverMobile", d.getString("Phone"));
			o.put("CarNumber", d.get("Car") == null ? "" : d.getJSONObject("Car").getString("CarNumber"));
			JSONObject check = pushMode(o);
			check.put("OrderId", o.getString("ID"));
			lines.send(driverId, envelope(true, "乘客已选择您", check, "104"));
			for (Object other : o.getJSONArray("PushedTo")) {
				if ((Integer) other != driverId) {
					lines.send((Integer) other, envelope(true, "订单已被抢", pushMode(o), "110"));
				}
			}
			return true;
		}
	}

	/** Asks the driver's app to load its state again (code 111), as after a change made outside the app. */
	public boolean reinit(int driverId) {
		return lines.send(driverId, envelope(true, "", null, "111"));
	}

	/** A passenger of the driver's commute trip pays (payType 1 online, 2 cash); code 113 and push 10011 go to the driver. */
	public boolean passengerPays(int childTravelId, int payType) {
		synchronized (state) {
			for (Map.Entry<Integer, JSONObject> e : state.travels.entrySet()) {
				for (Object o : e.getValue().getJSONArray("Passengers")) {
					JSONObject p = (JSONObject) o;
					if (p.getIntValue("ChildTravelID") == childTravelId && !p.getBooleanValue("Paid")) {
						p.put("Paid", true);
						p.put("PayType", payType);
						JSONObject data = new JSONObject();
						data.put("payType", payType);
						lines.send(e.getKey(), envelope(true, "乘客已付款", data, "113"));
						push(e.getKey(), "10011", e.getValue(), "乘客已付款", p.getString("PassengerName") + "付款" + p.getIntValue("Money") + "元");
						return true;
					}
				}
			}
			return false;
		}
	}

	/** A passenger of the driver's commute trip that has not started cancels: they leave it, their seat is free and their order cancelled; push 10015 goes to the driver. */
	public boolean passengerCancels(int childTravelId) {
		synchronized (state) {
			for (Map.Entry<Integer, JSONObject> e : state.travels.entrySet()) {
				JSONObject t = e.getValue(), p = DriverState.find(t.getJSONArray("Passengers"), "ChildTravelID", String.valueOf(childTravelId));
				if (p != null && !t.getBooleanValue("IsStarTravel")) {
					t.getJSONArray("Passengers").remove(p);
					state.demands.remove(DriverState.find(state.demands, "ID", p.getString("DemandID")));
					state.orders.add(childOrder(DriverState.find(state.drivers, "ID", String.valueOf(e.getKey())), t, p).fluentPut("State", 3));
					push(e.getKey(), "10015", t, "乘客取消行程", p.getString("PassengerName") + "取消了行程");
					return true;
				}
			}
			return false;
		}
	}

	/** A Getui push to the driver's alias, as PushDemoReceiver parses it: a code, c and d the dialog's lines. */
	private static void push(int driverId, String code, JSONObject t, String title, String text) {
		com.igexin.sdk.PushManager.deliver(String.valueOf(driverId), "{a:" + code + "#b:" + driverId + "#c:" + title + "#d:" + text
				+ "#e:" + t.getIntValue("MainTravelID") + "|2}");
	}

	/** Marks a recharge payment paid, as the payment gateway's notice would. */
	public boolean payRecharge(String orderNumber) {
		synchronized (state) {
			JSONObject pay = state.payments.get(orderNumber);
			if (pay == null || pay.getBooleanValue("Paid")) {
				return false;
			}
			pay.put("Paid", true);
			state.record(state.driverById(pay.getIntValue("user")), pay.getDoubleValue("money"), "账户充值");
			return true;
		}
	}

	/** Adds a message to the driver's message centre; returns its id. */
	public int addMessage(int driverId, String content) {
		synchronized (state) {
			return state.message(state.driverById(driverId), content).getIntValue("ID");
		}
	}

	/** The last code sent to a phone number or an email address (what the user would read there). */
	public String sentCode(String phoneOrEmail) {
		synchronized (state) {
			return state.codes.get(phoneOrEmail);
		}
	}

	public boolean isConnected(int driverId) {
		return lines.isConnected(driverId);
	}

	// ---- HTTP

	private void handleAction(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring("/driver/".length());
		byte[] raw = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Req r = new Req();
		String json = type != null && type.startsWith("multipart/") ? multipart(raw, type, r.files)
				: new String(raw, StandardCharsets.UTF_8).trim();
		for (JSONObject f : r.files.values()) {
			uploads.put(f.getString("name"), (byte[]) f.remove("data"));
		}
		if (json.startsWith("json=")) {
			json = URLDecoder.decode(json.substring(5), StandardCharsets.UTF_8);
		}
		JSONObject reply;
		try {
			r.body = json.isEmpty() ? new JSONObject() : JSON.parseObject(json);
			reply = run(action, r);
		} catch (JSONException e) {
			reply = envelope(false, "请求格式错误", null, action);
		}
		respond(ex, "application/json;charset=utf-8", reply.toJSONString());
	}

	JSONObject run(String action, Req r) {
		Action a = actions.get(action);
		if (a == null) {
			return envelope(false, "未知的操作", null, action);
		}
		synchronized (state) {
			r.driver = state.driverByKey(r.body.getString("Key"));
			if (r.driver == null && !OPEN.contains(action)) {
				return envelope(false, "AppKey错误", null, action);
			}
			if (r.driver != null) {
				state.lastDriver = r.driver;
			}
			try {
				Object data = a.run(r);
				return envelope(true, r.msg, data, action);
			} catch (Fail f) {
				return envelope(false, f.getMessage(), f.data, action);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return envelope(false, "请求参数错误", null, action);
			}
		}
	}

	static JSONObject envelope(boolean ok, String msg, Object data, String action) {
		JSONObject o = new JSONObject(true);
		o.put("Success", ok);
		o.put("Msg", msg == null ? "" : msg);
		o.put("Data", data);
		o.put("Action", action);
		return o;
	}

	private static void respond(HttpExchange ex, String type, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Splits multipart/form-data: returns the "json" field, keeps each file part's name and size. */
	private static String multipart(byte[] raw, String type, Map<String, JSONObject> files) {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		String all = new String(raw, StandardCharsets.ISO_8859_1);
		String json = "";
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = header(head, "name");
			String fileName = header(head, "filename");
			if (fileName != null) {
				JSONObject f = new JSONObject(true);
				f.put("name", new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				f.put("size", content.length());
				f.put("data", content.getBytes(StandardCharsets.ISO_8859_1));
				files.put(name, f);
			} else if ("json".equals(name)) {
				json = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
			}
		}
		return json;
	}

	private static String header(String head, String field) {
		int at = head.indexOf(" " + field + "=\"");
		if (at < 0) {
			at = head.indexOf(";" + field + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int start = at + field.length() + 3;
		return head.substring(start, head.indexOf('"', start));
	}

	// ---- dispatch table

	private void register() {
		actions.put("login", this::login);
		actions.put("sendsms", this::sendSms);
		actions.put("checkcode", this::checkCode);
		actions.put("validsms", this::validSms);
		actions.put("findpassword", this::findPassword);
		actions.put("checkcard", this::checkCard);
		actions.put("reg_v4", this::register);
		actions.put("adddriverdemand", this::addDriverDemand);
		actions.put("updatedriverfixeddemand", this::updateFixedDemand);
		actions.put("queryfixeddemandlist", this::queryFixedDemands);
		actions.put("modifyfixedisguanbi", this::modifyRouteOpen);
		actions.put("restrealcar", this::saveCar);
		actions.put("activationinvitation", this::activate);
		actions.put("getdriverenterpriseauditing", r -> enterpriseAudit(r.driver));
		actions.put("adddriverenterpriserenzheng", this::certifyEnterprise);
		actions.put("checkemailcode", this::checkEmailCode);
		actions.put("resendemail", this::resendEmail);
		actions.put("getdriverinfo", r -> driverInfo(r.driver));
		actions.put("updatebankaccount", this::updateBank);
		actions.put("companys", r -> companies(r.s("city")));
		actions.put("getcurrentdrivertravelstate", r -> stateData(r.driver));
		actions.put("updatecoordinate", this::updateCoordinate);
		actions.put("getadvert", this::ads);
		actions.put("driverinit", r -> todayData(r.driver));
		actions.put("getversion", this::version);
		actions.put("getlevels", r -> state.seed.getJSONArray("Levels"));
		actions.put("matchpoint", this::matchPoint);
		actions.put("saveplace", this::savePlace);
		actions.put("messages", this::messages);
		actions.put("readmessages", this::readMessages);
		actions.put("suggestion", this::suggestion);
		actions.put("getinsurance", r -> insurance(r, driverOrder(r.driver, r.i("orderId"))));
		actions.put("postinsurance", this::postInsurance);
		actions.put("complaint", this::complaint);
		actions.put("orderdaomudidi", this::orderArrived);
		actions.put("payaccountmessagemoney", this::chargeMessageMoney);
		actions.put("ispayment", this::isPayment);
		actions.put("paystringagain", this::payStringAgain);
		actions.put("getpincheurl", this::pincheUrl);
		actions.put("tuisongchengke", this::matchedPassengers);
		actions.put("tuisongchengkedriverhave", this::takePassengers);
		actions.put("tuisongdriverpassengerpaymsg", r -> travelData(travel(r.driver, false)));
		actions.put("fixednopay", this::fixedNoPay);
		actions.put("drivercanceltravel", this::cancelTravel);
		actions.put("driverclickstartravel", this::startTravel);
		actions.put("tuisongdrivertravelingmsg", r -> travelData(travel(r.driver, true)));
		actions.put("driverpredeterminedposition", this::arrivedAtPassenger);
		actions.put("driverendposition", this::endTravel);
		actions.put("driverworkstate", this::workState);
		actions.put("getcheckorders", this::checkOrders);
		actions.put("submitprice", this::submitPrice);
		actions.put("getdriverorders", this::driverOrders);
		actions.put("getorderdetail", this::orderDetail);
		actions.put("getaccount", this::account);
		actions.put("moneylogs", this::moneyLogs);
		actions.put("withdrawmoney", this::withdraw);
		actions.put("rechargeorder", r -> payment(r, "alipay"));
		actions.put("paystring", r -> payString(payment(r, "web")));
		actions.put("weixinprepay", this::weixinPrepay);
		actions.put("rechargestate", this::rechargeState);
		actions.put("getenterprisenames", this::enterpriseNames);
		actions.put("driverauthentication", this::authenticate);
		actions.put("updatedriverinfo", this::updateDriverInfo);
	}

	// ---- account and registration

	private Object login(Req r) throws Fail {
		JSONObject d = state.driverByPhone(r.s("mobile"));
		if (d == null) {
			throw new Fail("该手机号未注册");
		}
		if (!d.getString("Password").equals(r.s("password"))) {
			throw new Fail("密码错误");
		}
		d.put("Key", state.newKey());
		state.lastDriver = d;
		r.msg = "登录成功";
		return keyId(d);
	}

	private static JSONObject keyId(JSONObject d) {
		JSONObject o = new JSONObject(true);
		o.put("Key", d.getString("Key"));
		o.put("Id", d.getIntValue("ID"));
		return o;
	}

	private Object sendSms(Req r) throws Fail {
		String mobile = r.s("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号");
		}
		boolean registered = state.driverByPhone(mobile) != null;
		if (r.body.containsKey("isExists") && r.i("isExists") == 0 && registered) {
			throw new Fail("该手机号已注册");
		}
		if (r.body.containsKey("isExists") && r.i("isExists") == 1 && !registered) {
			throw new Fail("该手机号未注册");
		}
		state.sendCode(mobile);
		r.msg = "验证码已发送";
		return null;
	}

	private void checkSentCode(Req r) throws Fail {
		if (!state.codeMatches(r.s("mobile"), r.s("code"))) {
			throw new Fail("验证码错误");
		}
	}

	private Object checkCode(Req r) throws Fail {
		if (state.driverByPhone(r.s("mobile")) == null) {
			throw new Fail("该手机号未注册");
		}
		checkSentCode(r);
		r.msg = "验证成功";
		return null;
	}

	private Object validSms(Req r) throws Fail {
		if (state.driverByPhone(r.s("mobile")) != null) {
			throw new Fail("该手机号已注册");
		}
		checkSentCode(r);
		r.msg = "验证成功";
		return null;
	}

	private Object findPassword(Req r) throws Fail {
		JSONObject d = state.driverByPhone(r.s("mobile"));
		if (d == null) {
			throw new Fail("该手机号未注册");
		}
		checkSentCode(r);
		if (r.s("pass").length() < 6) {
			throw new Fail("密码至少6位");
		}
		d.put("Password", r.s("pass"));
		state.codes.remove(r.s("mobile"));
		r.msg = "密码修改成功";
		return null;
	}

	private Object checkCard(Req r) throws Fail {
		checkNameCard(r.s("name"), r.s("card"));
		r.msg = "验证通过";
		return null;
	}

	private void checkNameCard(String name, String card) throws Fail {
		if (name.isEmpty()) {
			throw new Fail("请输入真实姓名");
		}
		if (!DriverState.validCard(card)) {
			throw new Fail("身份证号码不正确");
		}
		if (state.driverByCard(card) != null) {
			throw new Fail("该身份证已注册");
		}
	}

	private Object register(Req r) throws Fail {
		String mobile = r.s("mobile");
		if (state.driverByPhone(mobile) != null) {
			throw new Fail("该手机号已注册");
		}
		checkSentCode(r);
		checkNameCard(r.s("name"), r.s("driverNumber"));
		if (r.s("password").length() < 6) {
			throw new Fail("密码至少6位");
		}
		JSONObject d = state.newDriver(mobile, r.s("password"), r.s("name"), r.s("driverNumber"), r.s("companyMobile"));
		d.put("Head", r.files.get("head"));
		d.put("Key", state.newKey());
		state.codes.remove(mobile);
		state.lastDriver = d;
		r.msg = "注册成功";
		return keyId(d);
	}

	private JSONObject driverInfo(JSONObject d) {
		JSONObject o = new JSONObject(true);
		JSONObject car = d.getJSONObject("Car"), bank = d.getJSONObject("Bank");
		o.put("ID", d.getIntValue("ID"));
		o.put("Name", d.getString("Name"));
		o.put("Phone", d.getString("Phone"));
		o.put("Sex", d.getString("Sex"));
		o.put("Birthday", d.getString("Birthday"));
		o.put("Card", d.getString("Card"));
		o.put("DriverPic", fileUrl(d.getJSONObject("Head")));
		o.put("Company", companyName(d.getIntValue("CompanyID")));
		o.put("CompanyID", d.getIntValue("CompanyID"));
		o.put("Car", car == null ? "" : car.getString("Car"));
		o.put("CarNumber", car == null ? "" : car.getString("CarNumber"));
		o.put("CarColor", car == null ? "" : car.getString("CarColor"));
		o.put("SeatNum", car == null ? 0 : car.getIntValue("SeatNum"));
		o.put("CarType", car == null ? "" : car.getString("CarType"));
		o.put("DriverImage", car == null ? "" : fileUrl(car.getJSONObject("DriverImage")));
		o.put("Level", d.getIntValue("Level"));
		o.put("LevelName", state.levelName(d));
		o.put("Balance", d.getDoubleValue("Balance"));
		o.put("MessageMoney", d.getDoubleValue("MessageMoney"));
		o.put("AuditState", d.getIntValue("AuditState"));
		o.put("BankName", bank == null ? "" : bank.getString("BankName"));
		o.put("BankNumber", bank == null ? "" : bank.getString("BankNumber"));
		o.put("AccountType", bank == null ? 0 : bank.getIntValue("AccountType"));
		o.put("State", state.travelState(d));
		return o;
	}

	private String fileUrl(JSONObject file) {
		return file == null ? "" : baseUrl + "/upload/" + file.getString("name");
	}

	private String companyName(int id) {
		for (Object city : state.companies.values()) {
			JSONObject c = DriverState.find((JSONArray) city, "ID", String.valueOf(id));
			if (c != null) {
				return c.getString("Company");
			}
		}
		return "";
	}

	private Object updateBank(Req r) throws Fail {
		if (r.s("bankNumber").isEmpty()) {
			throw new Fail("请输入账号");
		}
		JSONObject bank = new JSONObject(true);
		bank.put("BankName", r.s("bankName"));
		bank.put("BankNumber", r.s("bankNumber"));
		bank.put("AccountType", r.i("accountType"));
		r.driver.put("Bank", bank);
		r.msg = "修改成功";
		return null;
	}

	private JSONArray companies(String city) {
		JSONArray list = state.companies.getJSONArray(city.replaceAll("市$", ""));
		return list == null ? new JSONArray() : list;
	}

	private Object version(Req r) {
		r.msg = state.version.equals(r.s("version")) ? "已是最新版本" : "发现新版本";
		return state.version;
	}

	// ---- car, audits, routes

	private JSONObject stateData(JSONObject d) {
		JSONObject o = new JSONObject();
		o.put("state", String.valueOf(state.travelState(d)));
		return o;
	}

	private Object saveCar(Req r) throws Fail {
		if (r.s("car").isEmpty() || r.s("carnumber").isEmpty()) {
			throw new Fail("请填写车型和车牌号");
		}
		JSONObject car = new JSONObject(true);
		car.put("Car", r.s("car"));
		car.put("CarNumber", r.s("carnumber"));
		car.put("CarColor", r.s("carcolor"));
		car.put("SeatNum", r.i("seatnum"));
		car.put("CarType", r.s("cartype"));
		car.put("DriverImage", r.files.get("driverImage"));
		r.driver.put("Car", car);
		r.msg = "提交成功";
		return stateData(r.driver);
	}

	private Object activate(Req r) throws Fail {
		if (!state.invitationCodes.remove(r.s("activationKey"))) {
			throw new Fail("邀请码无效");
		}
		r.driver.put("Activated", true);
		r.msg = "激活成功";
		return stateData(r.driver);
	}

	private JSONObject enterpriseAudit(JSONObject d) {
		JSONObject e = d.getJSONObject("Enterprise"), o = new JSONObject(true);
		o.put("ID", e == null ? 0 : e.getIntValue("ID"));
		o.put("EnterpriseState", e == null ? 0 : e.getIntValue("EnterpriseState"));
		for (String f : new String[] { "EnterpriseName", "EnterpriseEmail", "EnterpriseImg", "Remarks" }) {
			o.put(f, e == null || e.getString(f) == null ? "" : e.getString(f));
		}
		return o;
	}

	private Object certifyEnterprise(Req r) throws Fail {
		String name = r.s("enterpriseName"), email = r.s("enterpriseEmail");
		JSONObject ent = name.isEmpty() ? DriverState.find(state.enterprises, "ID", r.s("id"))
				: DriverState.find(state.enterprises, "Name", name);
		if (ent == null && name.isEmpty()) {
			throw new Fail("请选择企业");
		}
		JSONObject img = r.files.get("enterpriseImg");
		if (email.isEmpty() && img == null) {
			throw new Fail("请填写企业邮箱或上传工作证照片");
		}
		if (!email.isEmpty() && (!email.matches("[^@\\s]+@[^@\\s]+")
				|| ent != null && !email.toLowerCase().endsWith(ent.getString("Email")))) {
			throw new Fail("请使用企业邮箱认证");
		}
		JSONObject e = new JSONObject(true);
		e.put("ID", ent == null ? 0 : ent.getIntValue("ID"));
		e.put("EnterpriseName", ent == null ? name : ent.getString("Name"));
		e.put("EnterpriseEmail", email);
		e.put("EnterpriseImg", fileUrl(img));
		e.put("Remarks", "");
		e.put("EnterpriseState", email.isEmpty() ? 2 : 1);
		r.driver.put("Enterprise", e);
		if (!email.isEmpty()) {
			state.sendCode(email);
		}
		r.msg = "资料提交成功";
		return null;
	}

	private Object checkEmailCode(Req r) throws Fail {
		JSONObject e = r.driver.getJSONObject("Enterprise");
		if (e == null || e.getString("EnterpriseEmail").isEmpty()) {
			throw new Fail("请先提交企业邮箱认证");
		}
		if (!state.codeMatches(e.getString("EnterpriseEmail"), r.s("emailcode"))) {
			throw new Fail("验证码错误");
		}
		state.codes.remove(e.getString("EnterpriseEmail"));
		e.put("EnterpriseState", 4);
		r.msg = "认证成功";
		return stateData(r.driver);
	}

	private Object resendEmail(Req r) throws Fail {
		JSONObject e = r.driver.getJSONObject("Enterprise");
		if (e == null || e.getString("EnterpriseEmail").isEmpty()) {
			throw new Fail("请先提交企业邮箱认证");
		}
		state.sendCode(e.getString("EnterpriseEmail"));
		r.msg = "重新发送成功";
		return null;
	}

	private JSONObject newRoute(Req r, int type, boolean back, String start, String end, String distance, String plan)
			throws Fail {
		String from = r.s("startaddress"), to = r.s("endaddress");
		if (from.isEmpty() || to.isEmpty() || !r.body.containsKey("startlng") || !r.body.containsKey("endlng")) {
			throw new Fail("请选择起点和终点");
		}
		if (r.s(start).isEmpty() || r.s(end).isEmpty()) {
			throw new Fail("请选择出发时间");
		}
		String a = back ? "end" : "start", b = back ? "start" : "end";
		JSONObject o = new JSONObject(true);
		o.put("DemandType", type);
		o.put("StartAddress", back ? to : from);
		o.put("EndAddress", back ? from : to);
		o.put("StartLng", r.d(a + "lng"));
		o.put("StartLat", r.d(a + "lat"));
		o.put("EndLng", r.d(b + "lng"));
		o.put("EndLat", r.d(b + "lat"));
		o.put("StartTime", r.s(start));
		o.put("EndTime", r.s(end));
		o.put("PeopleCount", r.s("peoplecount"));
		o.put("StartOwnerID", r.i(a + "ownerid"));
		o.put("EndOwnerID", r.i(b + "ownerid"));
		o.put("Distance", r.d(distance));
		o.put("PlanNumber", r.i(plan));
		return o;
	}

	private Object addDriverDemand(Req r) throws Fail {
		JSONObject go = newRoute(r, 1, false, "starttime", "endtime", "distance", "shangbannumber");
		JSONObject back = newRoute(r, 2, true, "xiabanstartime", "xiabanendtime", "xiabandistance", "xiabannumber");
		state.setRoute(r.driver, go);
		state.setRoute(r.driver, back);
		r.msg = "添加成功";
		return null;
	}

	private Object updateFixedDemand(Req r) throws Fail {
		int type = r.i("demandtype");
		if (type != 1 && type != 2) {
			throw new Fail("路线类型错误");
		}
		state.setRoute(r.driver, newRoute(r, type, false, "starttime", "endtime", "distance", "plannumber"));
		r.msg = "修改成功";
		return null;
	}

	private Object queryFixedDemands(Req r) {
		List<JSONObject> list = new ArrayList<>();
		for (Object o : r.driver.getJSONArray("Routes")) {
			JSONObject route = new JSONObject(true);
			route.putAll((JSONObject) o);
			route.put("UserID", r.driver.getIntValue("ID"));
			route.put("UserType", 1);
			list.add(route);
		}
		list.sort((a, b) -> a.getIntValue("DemandType") - b.getIntValue("DemandType"));
		return list;
	}

	private Object modifyRouteOpen(Req r) throws Fail {
		JSONObject route = state.route(r.driver, r.i("demandtype"));
		if (route == null) {
			throw new Fail("路线不存在");
		}
		route.put("IsGuanBi", r.i("isguanbi"));
		r.msg = r.i("isguanbi") == 0 ? "已关闭" : "已开启";
		return null;
	}

	// ---- places, ads, messages

	private Object updateCoordinate(Req r) {
		if (!r.s("lng").isEmpty() && !r.s("lat").isEmpty()) {
			r.driver.put("Lng", r.d("lng"));
			r.driver.put("Lat", r.d("lat"));
		}
		return null;
	}

	private Object ads(Req r) {
		String city = r.s("city").replaceAll("市$", "");
		JSONArray list = new JSONArray();
		for (Object o : state.ads) {
			String adCity = ((JSONObject) o).getString("City");
			if (adCity.isEmpty() || adCity.equals(city)) {
				JSONObject ad = new JSONObject(true);
				ad.putAll((JSONObject) o);
				ad.put("Img", baseUrl + ad.getString("Img"));
				ad.put("Url", baseUrl + ad.getString("Url"));
				list.add(ad);
			}
		}
		return list;
	}

	/** Pick-up points near the place, answered as a nested envelope (AddressSearchObserver reads Data as one). */
	private Object matchPoint(Req r) throws Fail {
		if (r.s("lng").isEmpty() || r.s("lat").isEmpty()) {
			throw new Fail("位置信息错误");
		}
		JSONObject inner = new JSONObject(true);
		inner.put("Success", true);
		inner.put("Msg", "");
		inner.put("Data", state.pointsNear(r.d("lng"), r.d("lat"), 1));
		return inner;
	}

	private Object savePlace(Req r) throws Fail {
		Object inner = matchPoint(r);
		int type = r.body.containsKey("type") ? r.i("type") : r.i("searchtype");
		if (r.driver != null && (type == 1 || type == 2)) {
			JSONObject place = new JSONObject(true);
			place.putAll(r.body);
			place.remove("Key");
			place.remove("user");
			r.driver.put(type == 1 ? "Home" : "Company", place);
		}
		return inner;
	}

	private Object messages(Req r) {
		List<JSONObject> all = new ArrayList<>();
		for (Object o : r.driver.getJSONArray("Messages")) {
			all.add((JSONObject) o);
		}
		all.sort((a, b) -> b.getIntValue("ID") - a.getIntValue("ID"));
		int page = Math.max(1, r.i("page"));
		return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
	}

	private Object readMessages(Req r) {
		for (Object o : r.driver.getJSONArray("Messages")) {
			((JSONObject) o).put("IsRead", true);
		}
		r.msg = "已全部标为已读";
		return null;
	}

	private Object suggestion(Req r) throws Fail {
		if (r.s("content").isEmpty()) {
			throw new Fail("请输入您的意见");
		}
		JSONObject s = new JSONObject(true);
		s.put("Content", r.s("content"));
		s.put("UserType", r.i("userType"));
		s.put("CreateTime", DriverState.now("yyyy/MM/dd HH:mm:ss"));
		r.driver.getJSONArray("Suggestions").add(s);
		r.msg = "提交成功，感谢您的反馈";
		return null;
	}

	// ---- real-time orders

	private static JSONObject pushMode(JSONObject order) {
		JSONObject o = clean(order);
		o.put("Type", order.getIntValue("DemandType") == 1 ? "1" : "2");
		return o;
	}

	/** An order as the app reads it (Entity.Order), without the server's own bookkeeping. */
	static JSONObject clean(JSONObject order) {
		if (order == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.putAll(order);
		o.remove("PushedTo");
		o.remove("Quotes");
		o.put("IsBaoxian", order.getIntValue("IsBaoXian"));
		return o;
	}

	private JSONObject driverOrder(JSONObject d, int id) throws Fail {
		JSONObject o = state.order(id);
		if (o == null || !d.getString("ID").equals(o.getString("DriverId"))) {
			throw new Fail("订单不存在");
		}
		return o;
	}

	/** The driver's order in progress (accepted or passenger aboard, not arrived), or null. */
	JSONObject currentOrder(JSONObject d) {
		for (Object x : state.orders) {
			JSONObject o = (JSONObject) x;
			if (d.getString("ID").equals(o.getString("DriverId")) && o.getIntValue("TravelType") == 1
					&& (o.getIntValue("State") == 1 || o.getIntValue("State") == 2) && !o.getBooleanValue("IsDaoDa")) {
				return o;
			}
		}
		return null;
	}

	private JSONObject todayData(JSONObject d) {
		JSONObject t = new JSONObject(true);
		t.put("Name", d.getString("Name"));
		t.put("Head", fileUrl(d.getJSONObject("Head")));
		t.put("Title", state.levelName(d));
		t.put("State", d.getIntValue("WorkState"));
		t.put("IsEnterprise", d.get("Enterprise") != null);
		t.putAll(d.getJSONObject("Stats"));
		int open = 0, booked = 0;
		for (Object x : state.orders) {
			JSONObject o = (JSONObject) x;
			if (d.getString("ID").equals(o.getString("DriverId")) && (o.getIntValue("State") == 1 || o.getIntValue("State") == 2)
					&& !o.getBooleanValue("IsDaoDa")) {
				open++;
				booked += o.getIntValue("DemandType") == 2 ? 1 : 0;
			}
		}
		double earned = 0;
		String today = DriverState.now("yyyy/MM/dd");
		for (Object x : d.getJSONArray("Records")) {
			JSONObject rec = (JSONObject) x;
			if (rec.getString("CreateTime").startsWith(today) && rec.getString("Remarks").endsWith("收入")) {
				earned += rec.getDoubleValue("Money");
			}
		}
		t.put("WeiWanOrder", String.valueOf(open));
		t.put("InYueYuOrder", booked);
		t.put("ZhuanQian", String.format("%.1f", earned));
		t.put("OrderData", clean(currentOrder(d)));
		return t;
	}

	private Object complaint(Req r) throws Fail {
		JSONObject o = driverOrder(r.driver, r.i("order"));
		if (r.s("content").isEmpty()) {
			throw new Fail("请选择或输入理由");
		}
		o.put("CancelReason", r.s("content"));
		if (o.getIntValue("State") == 1 || o.getIntValue("State") == 2) {
			o.put("State", 4);
		}
		r.msg = "提交成功";
		return null;
	}

	/** A real-time order ends in State 3 (OrderAdapter's finished label); a commute passenger arrives (State 5 in childOrder). */
	private Object orderArrived(Req r) throws Fail {
		JSONObject p = tripPassenger(r.driver, r.i("orderId")), o = p != null ? p : driverOrder(r.driver, r.i("orderId"));
		if (o.getBooleanValue("IsDaoDa") || o.getIntValue("State") == 4) {
			throw new Fail("订单已结束");
		}
		o.put("IsDaoDa", true);
		if (p == null) {
			o.put("State", 3);
		}
		if (p == null && o.getIntValue("PayType") == 1) {
			state.record(r.driver, o.getDoubleValue("Money"), "订单收入");
		}
		r.msg = "已到达目的地";
		return null;
	}

	private Object insurance(Req r, JSONObject o) throws Fail {
		if (o.getIntValue("IsBaoXian") != 1) {
			throw new Fail("该订单没有保险");
		}
		JSONObject ins = state.insurance.get(o.getIntValue("ID"));
		if (ins == null) {
			ins = new JSONObject(true);
			ins.put("InsuranseKey", "BX" + o.getString("ID"));
			ins.put("Name", r.driver.getString("Name"));
			ins.put("StartAddress", o.getString("StartAddress"));
			ins.put("InsuranceStartTime", o.getString("StartTime"));
			ins.put("Email", "");
			state.insurance.put(o.getIntValue("ID"), ins);
		}
		return ins;
	}

	private Object postInsurance(Req r) throws Fail {
		JSONObject ins = (JSONObject) insurance(r, driverOrder(r.driver, r.i("orderId")));
		if (ins.getBooleanValue("Applied")) {
			throw new Fail("已提交过申请");
		}
		if (ins.getString("Email").isEmpty()) {
			if (!r.s("email").matches("[^@\\s]+@[^@\\s]+")) {
				throw new Fail("请输入正确的邮箱");
			}
			ins.put("Email", r.s("email"));
		}
		ins.put("Applied", true);
		r.msg = "申请提交成功";
		return null;
	}

	// ---- money

	private Object chargeMessageMoney(Req r) throws Fail {
		double money = r.d("money");
		if (money <= 0) {
			throw new Fail("请输入充值金额");
		}
		if (r.driver.getDoubleValue("Balance") < money) {
			throw new Fail("余额不足");
		}
		state.record(r.driver, -money, "充值信息费");
		r.driver.put("MessageMoney", r.driver.getDoubleValue("MessageMoney") + money);
		r.msg = "充值成功";
		return null;
	}

	private JSONObject payment(Req r) throws Fail {
		JSONObject pay = state.payments.get(r.s("orderNumber"));
		if (pay == null || pay.getIntValue("user") != r.driver.getIntValue("ID")) {
			throw new Fail("订单不存在");
		}
		return pay;
	}

	private Object isPayment(Req r) throws Fail {
		if (!payment(r).getBooleanValue("Paid")) {
			throw new Fail("未支付");
		}
		r.msg = "支付成功";
		return null;
	}

	private Object payStringAgain(Req r) throws Fail {
		JSONObject pay = payment(r);
		if (pay.getBooleanValue("Paid")) {
			throw new Fail("订单已支付");
		}
		JSONObject o = new JSONObject(true);
		o.put("url", baseUrl + "/pay.html?order=" + pay.getString("order"));
		o.put("order", pay.getString("order"));
		return o;
	}

	private Object pincheUrl(Req r) {
		JSONObject o = new JSONObject();
		o.put("url", baseUrl + "/pinche.html?user=" + r.driver.getString("ID"));
		return o;
	}

	// ---- commute trips

	private JSONObject openRoute(JSONObject d) {
		JSONObject first = null;
		for (int type = 1; type <= 2; type++) {
			JSONObject route = state.route(d, type);
			if (route != null && route.getIntValue("IsGuanBi") != 0) {
				if (!state.matches(route).isEmpty()) {
					return route;
				}
				first = first == null ? route : first;
			}
		}
		return first;
	}

	private Object matchedPassengers(Req r) {
		JSONObject route = openRoute(r.driver);
		if (route == null || state.travels.containsKey(r.driver.getIntValue("ID"))) {
			return null;
		}
		List<JSONObject> found = state.matches(route);
		if (found.isEmpty()) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("DemandID", route.getIntValue("ID"));
		for (String f : new String[] { "StartAddress", "EndAddress", "StartLat", "StartLng", "EndLat", "EndLng", "StartTime", "EndTime",
				"Distance" }) {
			o.put(f, route.getString(f));
		}
		o.put("DemandType", route.getIntValue("DemandType"));
		o.put("PlanNumber", route.getIntValue("PlanNumber"));
		int people = 0, money = 0;
		JSONArray list = new JSONArray();
		for (JSONObject p : found) {
			people += p.getIntValue("PeopleCount");
			money += p.getIntValue("Money");
			JSONObject m = new JSONObject(true);
			m.putAll(p);
			m.put("OnDriverLat", p.getString("OnDriverLat"));
			m.put("OnDriverLng", p.getString("OnDriverLng"));
			list.add(m);
		}
		o.put("ZongRenShu", String.valueOf(people));
		o.put("ZongJine", String.valueOf(money));
		o.put("MatchMsgList", list);
		return o;
	}

	private Object takePassengers(Req r) throws Fail {
		JSONObject d = r.driver;
		int routeId = r.body.containsKey("activationKey") ? r.i("activationKey") : r.i("demandID");
		JSONObject route = DriverState.find(d.getJSONArray("Routes"), "ID", String.valueOf(routeId));
		if (route == null) {
			throw new Fail("路线不存在");
		}
		if (state.travels.containsKey(d.getIntValue("ID"))) {
			throw new Fail("您已有未完成的行程");
		}
		int seats = d.get("Car") == null || d.getJSONObject("Car").getIntValue("SeatNum") <= 0 ? 4
				: d.getJSONObject("Car").getIntValue("SeatNum");
		JSONArray passengers = new JSONArray();
		int taken = 0;
		for (JSONObject p : state.matches(route)) {
			if (taken + p.getIntValue("PeopleCount") > seats) {
				continue;
			}
			taken += p.getIntValue("PeopleCount");
			p.put("Taken", true);
			JSONObject c = new JSONObject(true);
			c.put("ChildTravelID", state.nextId());
			c.put("DemandID", p.getIntValue("ID"));
			c.put("PassengerID", p.getIntValue("PassengerID"));
			c.put("PassengerName", p.getString("Name"));
			c.put("PassengerPhone", p.getString("Phone"));
			c.put("PassengerHead", p.getString("Head"));
			c.put("PassengerSex", p.getString("Sex"));
			c.put("StartAddress", p.getString("StartAddress"));
			c.put("EndAddress", p.getString("EndAddress"));
			c.put("ChildStarTime", p.getString("StartTime"));
			c.put("Money", p.getIntValue("Money"));
			c.put("PassengerPeopleCount", p.getIntValue("PeopleCount"));
			c.put("OnDriverLng", p.getString("OnDriverLng"));
			c.put("OnDriverLat", p.getString("OnDriverLat"));
			c.put("CreateTime", DriverState.now("yyyy/MM/dd HH:mm:ss"));
			c.put("OrderState", 1);
			c.put("IsOnDriver", 0);
			c.put("Paid", false);
			passengers.add(c);
		}
		if (passengers.isEmpty()) {
			throw new Fail("暂时没有顺路的乘客");
		}
		JSONObject t = new JSONObject(true);
		t.put("MainTravelID", state.nextId());
		t.put("DriverDemandID", route.getIntValue("ID"));
		t.put("DemandType", route.getIntValue("DemandType"));
		t.put("PlanNumber", route.getIntValue("PlanNumber"));
		t.put("Distance", route.getDoubleValue("Distance"));
		t.put("MainStarAddress", route.getString("StartAddress"));
		t.put("MainEndAddress", route.getString("EndAddress"));
		t.put("MainStarTime", route.getString("StartTime"));
		t.put("Startlat", route.getString("StartLat"));
		t.put("Startlng", route.getString("StartLng"));
		t.put("Endlat", route.getString("EndLat"));
		t.put("Endlng", route.getString("EndLng"));
		t.put("MainTravelCreateTime", DriverState.now("yyyy-MM-dd HH:mm:ss"));
		t.put("Created", System.currentTimeMillis());
		t.put("IsStarTravel", false);
		t.put("BuTieMoney", 0);
		t.put("Seats", seats);
		t.put("Passengers", passengers);
		state.travels.put(d.getIntValue("ID"), t);
		r.msg = "接单成功,请等待乘客付款";
		return null;
	}

	private JSONObject travel(JSONObject d, boolean started) {
		JSONObject t = state.travels.get(d.getIntValue("ID"));
		return t == null || t.getBooleanValue("IsStarTravel") != started ? null : t;
	}

	/** What PayListObserver and OrderSuccessDataObserver read: the trip with its paying passengers. */
	private JSONObject travelData(JSONObject t) {
		if (t == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.putAll(t);
		o.remove("Passengers");
		o.remove("Created");
		JSONArray paid = new JSONArray();
		int money = 0, seats = 0;
		for (Object x : t.getJSONArray("Passengers")) {
			JSONObject p = (JSONObject) x;
			if (p.getBooleanValue("Paid")) {
				paid.add(p);
				money += p.getIntValue("Money");
				seats += p.getIntValue("PassengerPeopleCount");
			}
		}
		o.put("payUserList", paid);
		o.put("PayUserCount", paid.size());
		o.put("PayMoneySum", money);
		o.put("DriverCarZuoWeiCount", t.getIntValue("Seats"));
		o.put("HavePassengerYiZuoCount", seats);
		o.put("SystemTime", DriverState.now("yyyy-MM-dd HH:mm:ss"));
		return o;
	}

	/** Drops the passengers of the trip that match (they go back to waiting for a driver). */
	private void release(JSONObject t, boolean paidToo) {
		JSONArray passengers = t.getJSONArray("Passengers");
		for (Object x : new ArrayList<>(passengers)) {
			JSONObject p = (JSONObject) x;
			if (paidToo || !p.getBooleanValue("Paid")) {
				DriverState.find(state.demands, "ID", p.getString("DemandID")).put("Taken", false);
				passengers.remove(p);
			}
		}
	}

	private Object fixedNoPay(Req r) throws Fail {
		JSONObject t = travel(r.driver, false);
		if (t == null) {
			throw new Fail("没有等待付款的行程");
		}
		release(t, false);
		if (t.getJSONArray("Passengers").isEmpty()) {
			state.travels.remove(r.driver.getIntValue("ID"));
		}
		r.msg = "行程已取消";
		return null;
	}

	private Object cancelTravel(Req r) {
		JSONObject t = state.travels.get(r.driver.getIntValue("ID"));
		JSONObject result = new JSONObject();
		if (t == null || t.getBooleanValue("IsStarTravel")) {
			result.put("state", 2);
			return result;
		}
		boolean paid = !travelData(t).getJSONArray("payUserList").isEmpty();
		String[] hm = t.getString("MainStarTime").split(":");
		java.util.Calendar start = java.util.Calendar.getInstance();
		start.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		start.set(java.util.Calendar.MINUTE, Integer.parseInt(hm[1]));
		if (paid && start.getTimeInMillis() - System.currentTimeMillis() < 2 * 3600 * 1000L) {
			result.put("state", 3);
			return result;
		}
		release(t, true);
		state.travels.remove(r.driver.getIntValue("ID"));
		r.msg = "行程已取消";
		result.put("state", 1);
		return result;
	}

	private Object startTravel(Req r) throws Fail {
		JSONObject t = travel(r.driver, false);
		if (t == null) {
			throw new Fail("没有等待出发的行程");
		}
		if (travelData(t).getJSONArray("payUserList").isEmpty()) {
			throw new Fail("还没有乘客付款,不能开始行程");
		}
		release(t, false);
		t.put("IsStarTravel", true);
		r.msg = "行程已开始";
		return null;
	}

	private Object arrivedAtPassenger(Req r) throws Fail {
		JSONObject t = travel(r.driver, true);
		if (t == null || t.getIntValue("MainTravelID") != r.i("mainTravelID")) {
			throw new Fail("行程不存在");
		}
		for (Object x : t.getJSONArray("Passengers")) {
			JSONObject p = (JSONObject) x;
			if (p.getIntValue("ChildTravelID") == r.i("childTravelID") || p.getIntValue("PassengerID") == r.i("UserID")) {
				p.put("IsOnDriver", 1);
				p.put("OrderState", 2);
				p.put("DriverLat", r.s("AddressLat"));
				p.put("DriverLng", r.s("AddressLng"));
				r.msg = "位置已上传";
				return null;
			}
		}
		throw new Fail("乘客不存在");
	}

	private Object endTravel(Req r) throws Fail {
		JSONObject t = travel(r.driver, true);
		if (t == null || t.getIntValue("MainTravelID") != r.i("mainTravelID")) {
			throw new Fail("行程不存在");
		}
		int money = 0;
		for (Object x : t.getJSONArray("Passengers")) {
			JSONObject p = (JSONObject) x;
			money += p.getIntValue("Money");
			JSONObject o = childOrder(r.driver, t, p);
			o.put("State", 5);
			o.put("IsDaoDa", true);
			state.orders.add(o);
		}
		state.travels.remove(r.driver.getIntValue("ID"));
		state.record(r.driver, money, "拼车收入");
		r.msg = "拼车结束";
		return null;
	}

	/** The passenger of the driver's current commute trip whose ChildTravelID this is, or null. */
	private JSONObject tripPassenger(JSONObject d, int childTravelId) {
		JSONObject t = state.travels.get(d.getIntValue("ID"));
		return t == null ? null : DriverState.find(t.getJSONArray("Passengers"), "ChildTravelID", String.valueOf(childTravelId));
	}

	/** One passenger of a commute trip as an order of the driver (Entity.Order, TravelType 2). */
	private static JSONObject childOrder(JSONObject d, JSONObject t, JSONObject p) {
		JSONObject o = new JSONObject(true);
		o.put("ID", p.getIntValue("ChildTravelID"));
		o.put("TravelType", 2);
		o.put("DemandType", t.getIntValue("DemandType"));
		o.put("DriverId", d.getString("ID"));
		o.put("PassengerId", p.getString("PassengerID"));
		o.put("Name", p.getString("PassengerName"));
		o.put("PassengerMobile", p.getString("PassengerPhone"));
		o.put("StartAddress", p.getString("StartAddress"));
		o.put("EndAddress", p.getString("EndAddress"));
		o.put("StartTime", p.getString("ChildStarTime"));
		o.put("CreateTime", p.getString("CreateTime"));
		o.put("PeopleCount", p.getIntValue("PassengerPeopleCount"));
		o.put("Distance", t.getDoubleValue("Distance"));
		o.put("Money", p.getIntValue("Money"));
		o.put("PayType", p.getIntValue("PayType"));
		o.put("State", p.getBooleanValue("IsDaoDa") ? 5 : t.getBooleanValue("IsStarTravel") ? 6 : p.getBooleanValue("Paid") ? 2 : 1);
		o.put("IsDaoDa", p.getBooleanValue("IsDaoDa"));
		o.put("MainTravelID", t.getIntValue("MainTravelID"));
		o.put("IsBaoXian", 0);
		o.put("IsBaoxian", 0);
		return o;
	}

	// ---- home, orders and money

	private Object workState(Req r) throws Fail {
		int work = r.i("state");
		if (work != 1 && work != 2) {
			throw new Fail("状态错误");
		}
		r.driver.put("WorkState", work);
		r.msg = work == 1 ? "已下班" : "已上班";
		return null;
	}

	/** Orders sent to the driver that a passenger cancelled ("0") or another driver took ("1"). */
	private Object checkOrders(Req r) {
		JSONArray list = new JSONArray();
		for (int i = state.orders.size() - 1; i >= 0; i--) {
			JSONObject o = state.orders.getJSONObject(i);
			JSONArray pushed = o.getJSONArray("PushedTo");
			String winner = o.getString("DriverId");
			if (pushed == null || !pushed.contains(r.driver.getIntValue("ID")) || r.driver.getString("ID").equals(winner)
					|| o.getIntValue("State") == 0) {
				continue;
			}
			JSONObject other = winner == null ? null : state.driverById(Integer.parseInt(winner));
			JSONObject car = other == null ? null : other.getJSONObject("Car");
			JSONObject quotes = o.getJSONObject("Quotes");
			String voice = o.getString("VoiceFile");
			JSONObject c = new JSONObject(true);
			c.put("StartAddress", o.getString("StartAddress"));
			c.put("EndAddress", voice == null || voice.isEmpty() ? o.getString("EndAddress") : voice);
			c.put("Type", other == null ? "0" : "1");
			c.put("Car", car == null ? "" : car.getString("Car") + " " + car.getString("CarNumber"));
			c.put("Money", o.containsKey("DriverMoney") ? o.getDoubleValue("DriverMoney") : o.getDoubleValue("Money"));
			c.put("DriverMoney", quotes == null ? 0 : quotes.getDoubleValue(r.driver.getString("ID")));
			c.put("StartTime", o.getString("StartTime"));
			c.put("DemandType", o.getString("DemandType"));
			list.add(c);
		}
		return list;
	}

	private Object submitPrice(Req r) throws Fail {
		JSONObject d = r.driver, running = currentOrder(d);
		if (running != null) {
			throw new Fail("还有未完成的订单", clean(running));
		}
		if (d.get("Car") == null) {
			throw new Fail("未填写车辆");
		}
		if (d.getDoubleValue("MessageMoney") < state.seed.getDoubleValue("InfoFee")) {
			throw new Fail("司机信息费用不足");
		}
		JSONObject o = state.order(r.i("demandId"));
		if (o == null || o.getIntValue("State") != 0) {
			throw new Fail("订单已被抢");
		}
		if (r.d("money") <= 0) {
			throw new Fail("请输入报价");
		}
		if (o.getJSONObject("Quotes") == null) {
			o.put("Quotes", new JSONObject());
		}
		o.getJSONObject("Quotes").put(d.getString("ID"), r.d("money"));
		r.msg = "报价成功";
		return null;
	}

	private Object driverOrders(Req r) {
		boolean open = r.i("status") == 1;
		JSONObject current = currentOrder(r.driver);
		List<JSONObject> list = new ArrayList<>();
		for (Object x : state.orders) {
			JSONObject o = (JSONObject) x;
			if (r.driver.getString("ID").equals(o.getString("DriverId")) && (o == current) == open) {
				list.add(clean(o));
			}
		}
		JSONObject t = state.travels.get(r.driver.getIntValue("ID"));
		for (Object p : t == null ? new JSONArray() : t.getJSONArray("Passengers")) {
			if (((JSONObject) p).getBooleanValue("IsDaoDa") != open) {
				list.add(childOrder(r.driver, t, (JSONObject) p));
			}
		}
		list.sort((a, b) -> b.getString("CreateTime").compareTo(a.getString("CreateTime")));
		int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20, page = Math.max(1, r.i("pageIndex"));
		return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
	}

	/** The order's trip: each passenger's order (a real-time order has one), in the detail's terms. */
	private Object orderDetail(Req r) throws Fail {
		JSONObject t = state.travels.get(r.driver.getIntValue("ID")), p = tripPassenger(r.driver, r.i("order"));
		JSONObject o = p != null ? childOrder(r.driver, t, p) : driverOrder(r.driver, r.i("order"));
		List<Object> all = new ArrayList<>(state.orders);
		for (Object x : t == null ? new JSONArray() : t.getJSONArray("Passengers")) {
			all.add(childOrder(r.driver, t, (JSONObject) x));
		}
		JSONArray list = new JSONArray();
		for (Object x : all) {
			JSONObject c = (JSONObject) x;
			if (c.getIntValue("ID") == o.getIntValue("ID")
					|| o.get("MainTravelID") != null && o.get("MainTravelID").equals(c.get("MainTravelID"))) {
				list.add(detailItem(c));
			}
		}
		return list;
	}

	/** One passenger row of Order_detail (OrderDetailObserver); State as WaitPayAdapter reads it. */
	private JSONObject detailItem(JSONObject o) {
		JSONObject passenger = DriverState.find(state.demands, "PassengerID", o.getString("PassengerId"));
		JSONObject item = new JSONObject(true);
		item.put("OrderID", o.getString("ID"));
		item.put("Name", o.getString("Name"));
		item.put("Head", passenger == null ? "" : passenger.getString("Head"));
		item.put("Sex", passenger == null ? "" : passenger.getString("Sex"));
		item.put("StartAddress", o.getString("StartAddress"));
		item.put("EndAddress", o.getString("EndAddress"));
		item.put("StartTime", o.getString("StartTime"));
		item.put("Money", o.getIntValue("Money"));
		// OrderAdapter's State by TravelType (1: 进行中/已上车/已评价/已关闭; 2: 未生效/已生效/已取消/官方关闭/完成/已出发)
		// to the detail's (1 进行中, 2 已到达, 3 已上车, 4 已评价, 5 已取消).
		int[] states = o.getIntValue("TravelType") == 1 ? new int[] { 1, 1, 3, 4, 5 } : new int[] { 1, 1, 1, 5, 5, 2, 1 };
		item.put("State", states[o.getIntValue("State")]);
		item.put("IsDaoDa", o.getBooleanValue("IsDaoDa"));
		item.put("PayType", o.getIntValue("PayType"));
		return item;
	}

	private Object account(Req r) {
		JSONObject bank = r.driver.getJSONObject("Bank"), o = new JSONObject(true), b = new JSONObject(true);
		b.put("Account", bank == null ? "" : bank.getString("BankNumber"));
		b.put("AccountType", bank == null ? 0 : bank.getIntValue("AccountType"));
		b.put("BankName", bank == null ? "" : bank.getString("BankName"));
		o.put("Name", r.driver.getString("Name"));
		o.put("BankAccount", b);
		o.put("Money", r.driver.getDoubleValue("Balance"));
		return o;
	}

	private Object moneyLogs(Req r) {
		List<JSONObject> all = new ArrayList<>();
		for (Object o : r.driver.getJSONArray("Records")) {
			all.add((JSONObject) o);
		}
		all.sort((a, b) -> b.getIntValue("ID") - a.getIntValue("ID"));
		int page = Math.max(1, r.i("page"));
		return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
	}

	private Object withdraw(Req r) throws Fail {
		double money = r.d("money");
		JSONObject bank = r.driver.getJSONObject("Bank");
		if (money <= 0) {
			throw new Fail("请输入提现金额");
		}
		if (bank == null || bank.getString("BankNumber").isEmpty()) {
			throw new Fail("请先设置提现账户");
		}
		if (money > r.driver.getDoubleValue("Balance")) {
			throw new Fail("余额不足");
		}
		state.record(r.driver, -money, "提现");
		r.msg = "提现申请已提交";
		return null;
	}

	/** A new top-up order of the driver; it stays unpaid until payRecharge. */
	private JSONObject payment(Req r, String channel) throws Fail {
		if (r.d("money") <= 0) {
			throw new Fail("请输入充值金额");
		}
		JSONObject pay = new JSONObject(true);
		pay.put("order", DriverState.now("yyyyMMddHHmmss") + state.nextId());
		pay.put("user", r.driver.getIntValue("ID"));
		pay.put("money", r.d("money"));
		pay.put("channel", channel);
		pay.put("Paid", false);
		state.payments.put(pay.getString("order"), pay);
		JSONObject o = new JSONObject(true);
		o.put("order", pay.getString("order"));
		return o;
	}

	private JSONObject payString(JSONObject order) {
		order.put("url", baseUrl + "/pay.html?order=" + order.getString("order"));
		return order;
	}

	private Object weixinPrepay(Req r) throws Fail {
		JSONObject o = payment(r, "weixin"), result = new JSONObject(true);
		result.put("appid", "wxstubappid");
		result.put("mch_id", "1000000001");
		result.put("prepay_id", "wx" + o.getString("order"));
		result.put("nonce_str", state.newKey().substring(0, 16));
		o.put("result", result);
		return o;
	}

	private Object rechargeState(Req r) throws Fail {
		JSONObject o = new JSONObject();
		o.put("success", payment(r).getBooleanValue("Paid"));
		return o;
	}

	private Object enterpriseNames(Req r) {
		JSONArray list = new JSONArray();
		for (Object o : state.enterprises) {
			if (((JSONObject) o).getString("Name").contains(r.s("enterpriseName"))) {
				list.add(o);
			}
		}
		return list;
	}

	private Object authenticate(Req r) throws Fail {
		if (r.files.get("image") == null) {
			throw new Fail("请上传照片");
		}
		r.driver.put("AuthImage", r.files.get("image"));
		// The quick check passes a name equal to the registered one at once; any other waits for
		// review (AuditState 1, travel state 9).
		r.driver.put("AuditState", r.s("name").equals(r.driver.getString("Name")) ? 2 : 1);
		r.msg = "提交成功";
		return stateData(r.driver);
	}

	private Object updateDriverInfo(Req r) throws Fail {
		if (r.s("name").isEmpty()) {
			throw new Fail("请输入姓名");
		}
		r.driver.put("Name", r.s("name"));
		if (r.body.containsKey("gender")) {
			r.driver.put("Sex", r.s("gender"));
		}
		r.driver.put("Birthday", r.s("birthday"));
		if (r.files.get("head") != null) {
			r.driver.put("Head", r.files.get("head"));
		}
		r.msg = "保存成功";
		return null;
	}

	// ---- web pages

	private void handlePage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] upload = path.startsWith("/upload/") ? uploads.get(path.substring("/upload/".length())) : null;
		if (upload != null) {
			ex.sendResponseHeaders(200, upload.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(upload);
			}
			return;
		}
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String text;
		synchronized (state) {
			text = page(path, q);
		}
		if (text == null) {
			byte[] none = "not found".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(404, none.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(none);
			}
			return;
		}
		respond(ex, text.startsWith("{") ? "application/json;charset=utf-8" : "text/html;charset=utf-8", text);
	}
	/** The map-URL pages, made from state for the driver named in the query or the latest one. */
	private String page(String path, Map<String, String> q) {
		JSONObject d = q.containsKey("phone") ? state.driverByPhone(q.get("phone"))
				: q.containsKey("user") ? state.driverById(Integer.parseInt(q.get("user"))) : state.lastDriver;
		String who = d == null ? "" : "<p>司机：" + esc(d.getString("Name")) + "（" + esc(d.getString("Phone")) + "）</p>";
		switch (path) {
		case "/service/activity.html": {
			StringBuilder b = new StringBuilder(who);
			for (Object o : state.ads) {
				b.append("<p><a href=\"").append(((JSONObject) o).getString("Url")).append("\">")
						.append(esc(((JSONObject) o).getString("Title"))).append("</a></p>");
			}
			return html("活动", b + (d == null ? "" : "<p>信息费余额：" + d.getDoubleValue("MessageMoney") + "元</p>"));
		}
		case "/service/money.html":
			return html("信息费说明", who + "<p>每成功接一单扣除信息费，信息费可从账户余额充值。</p>"
					+ (d == null ? "" : "<p>账户余额：" + d.getDoubleValue("Balance") + "元，信息费：" + d.getDoubleValue("MessageMoney") + "元</p>"));
		case "/vip/punish.html": {
			int cancelled = 0;
			for (Object o : state.orders) {
				if (d != null && d.getString("ID").equals(((JSONObject) o).getString("DriverId")) && ((JSONObject) o).getIntValue("State") == 4) {
					cancelled++;
				}
			}
			return html("处罚规则", who + "<p>接单后无故取消订单将扣除信用分。</p>" + (d == null ? "" : "<p>已取消订单：" + cancelled + "单</p>"));
		}
		case "/vip/reward.html": {
			StringBuilder b = new StringBuilder(who);
			for (Object o : d == null ? new JSONArray() : d.getJSONArray("Records")) {
				JSONObject rec = (JSONObject) o;
				b.append("<p>").append(esc(rec.getString("CreateTime"))).append(" ").append(esc(rec.getString("Remarks")))
						.append(" ").append(rec.getDoubleValue("Money")).append("元</p>");
			}
			return html("奖励记录", b.toString());
		}
		case "/vip/reason.html":
			return html("等级说明", who + (d == null ? "" : "<p>当前等级：" + esc(state.levelName(d)) + "</p>")
					+ "<p>" + esc(String.join("、", state.seed.getJSONArray("Levels").toJavaList(String.class))) + "</p>");
		case "/more/about.aspx":
			return html("关于我们", "<p>顺路拼车司机端 版本 " + esc(state.version) + "</p>");
		case "/download.aspx":
			return html("下载", "<p>最新版本 " + esc(state.version) + "</p>");
		case "/service/agreement.html":
		case "/service/driveragreement.html":
			return html("用户协议", who + "<p>使用本平台即表示同意遵守平台拼车服务规则。</p>");
		case "/alipay/wap/driverpay.do": {
			JSONObject pay = state.payments.get(q.get("order"));
			return html("支付结果", pay == null ? "" : "<p>订单号：" + esc(pay.getString("order")) + "</p><p>"
					+ (pay.getBooleanValue("Paid") ? "已支付" : "未支付") + "</p>");
		}
		case "/role.html":
			return html("推荐规则", "<p>推荐新司机注册并完成首单，双方各得奖励。</p>");
		case "/recommend.html":
		case "/service/award.html": {
			int referred = 0;
			for (Object o : state.drivers) {
				if (d != null && d.getString("Phone").equals(((JSONObject) o).getString("Referrer"))) {
					referred++;
				}
			}
			return html("推荐有奖", who + (d == null ? "" : "<p>已推荐司机：" + referred + "人，已分享：" + d.getIntValue("Shares") + "次</p>"
					+ "<p><a href=\"http://aapinchesharedriver/shareWeiXin:" + esc(d.getString("Name")) + "邀请您加入顺路拼车\">分享到微信</a></p>"));
		}
		case "/Pushmoey.ashx": {
			JSONObject reply = new JSONObject();
			if (d == null || !"AddWeChatshare".equals(q.get("method"))) {
				reply.put("Data", "分享失败");
			} else {
				d.put("Shares", d.getIntValue("Shares") + 1);
				reply.put("Data", "分享成功");
			}
			return reply.toJSONString();
		}
		case "/pinche.html": {
			StringBuilder b = new StringBuilder(who);
			for (Object o : d == null ? new JSONArray() : d.getJSONArray("Routes")) {
				JSONObject r = (JSONObject) o;
				b.append("<p>").append(r.getIntValue("DemandType") == 1 ? "上班" : "下班").append("：").append(esc(r.getString("StartAddress")))
						.append(" → ").append(esc(r.getString("EndAddress"))).append(" ").append(esc(r.getString("StartTime")))
						.append(r.getIntValue("IsGuanBi") == 0 ? "（已关闭）" : "").append("</p>");
			}
			return html("我的拼车", b.toString());
		}
		case "/pay.html": {
			JSONObject pay = state.payments.get(q.get("order"));
			return pay == null ? null : html("支付", "<p>订单号：" + esc(pay.getString("order")) + "</p><p>金额：" + pay.getDoubleValue("money")
					+ "元</p><p>" + (pay.getBooleanValue("Paid") ? "已支付" : "未支付") + "</p><p><a href=\"/alipay/wap/driverpay.do\">完成</a></p>");
		}
		default:
			if (path.matches("/vip/vip\\d+\\.html")) {
				int level = Integer.parseInt(path.replaceAll("\\D", ""));
				JSONArray levels = state.seed.getJSONArray("Levels");
				return html("会员等级", who + "<p>" + (level < levels.size() ? esc(levels.getString(level)) : "等级" + level) + "</p>"
						+ (d == null ? "" : "<p>您的等级：" + esc(state.levelName(d)) + "</p>"));
			}
			if (path.startsWith("/voice/") && DriverState.find(state.orders, "VoiceFile", baseUrl + path) != null) {
				return "#!AMR\n"; // the voice clip a passenger recorded for an order (an empty AMR stream)
			}
			return null;
		}
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
