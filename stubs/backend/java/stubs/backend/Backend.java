/*
 * Stand-in for the app's backend (its API server and chat socket cannot be had here): in memory,
 * every answer computed from its state, in the shapes the app reads. Business data that would have
 * been entered by hand (car brands, the oil catalog, texts, the support number) comes from
 * seed.json beside it. Start: java stubs.backend.Backend <port>
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend extends NanoWSD {

    static final int PENDING = 0, ACCEPTED = 1, FINISHED = 2, CANCELLED = 3;
    static final String[] FINISH_FIELDS = {"current_distance_meter", "expected_distance_meter", "maintenance_test_price",
            "oil_quantity", "air_filter_fees", "oil_filter_fees", "recommended_oil_price", "ac_filter_price",
            "gear_oil_price", "oil_cleaner_price", "wipers_price", "discount_amount", "notes", "company_name",
            "plate_number", "manufacture_year", "tax_number", "model", "make"};
    /** Fields that add to (or, for the discount, take from) an order's total. */
    static final String[] PRICE_FIELDS = {"maintenance_test_price", "recommended_oil_price", "air_filter_fees",
            "oil_filter_fees", "ac_filter_price", "gear_oil_price", "oil_cleaner_price", "wipers_price"};

    final JsonObject seed;
    final List<Account> accounts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private int nextId = 1;

    static class Account {
        int id, activation, resetCode, type = 1;
        String name, phone, email, password, image, apiToken, language = "ar", androidToken, createdAt, updatedAt;
        final List<JsonObject> notifications = new ArrayList<>();
    }

    static class Order {
        int id, status, type, customerId, driverId;
        double latitude, longitude;
        String dateSlot, time, discount = "0", createdAt, finishedAt, totalPrice = "0.00", photo, invoice;
        JsonObject oil;
        final Map<String, String> finish = new LinkedHashMap<>();
        final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    }

    static class Car {
        int id, ownerId, modelId, yearId;
        String oilType;
    }

    public Backend(int port) throws IOException {
        super(port);
        try (InputStreamReader reader = new InputStreamReader(
                Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
    }

    /** The messages sent through contact-us, oldest first. */
    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** A file the stand-in serves (photos, invoices), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start(0, false);
        System.out.println("Backend stand-in on port " + backend.getListeningPort());
    }

    // ---- HTTP ------------------------------------------------------------------------------

    /** An answer with an HTTP error status in one of the two shapes the app reads. */
    static class Failure extends RuntimeException {
        final Response.IStatus status;
        final JsonObject body;

        Failure(Response.IStatus status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The status of a request the server understood but refuses (NanoHTTPD's list lacks it). */
    static final Response.IStatus UNPROCESSABLE = new Response.IStatus() {
        @Override
        public String getDescription() {
            return "422 Unprocessable Entity";
        }

        @Override
        public int getRequestStatus() {
            return 422;
        }
    };

    static Failure error(String message) {
        JsonObject item = new JsonObject();
        item.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Failure(UNPROCESSABLE, body);
    }

    static Failure fieldError(String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject errors = new JsonObject();
        errors.add(field, messages);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Failure(UNPROCESSABLE, body);
    }

    static Failure unauthenticated() {
        Failure failure = error("Unauthenticated.");
        return new Failure(Response.Status.UNAUTHORIZED, failure.body);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        Map<String, String> uploads = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                session.parseBody(uploads);
            }
            @SuppressWarnings("deprecation")
            Map<String, String> params = new HashMap<>(session.getParms());
            if (session.getMethod() == Method.PATCH && session.getHeaders().containsKey("content-length")) {
                // NanoHTTPD reads form fields of POST bodies only
                byte[] body = new byte[Integer.parseInt(session.getHeaders().get("content-length"))];
                new java.io.DataInputStream(session.getInputStream()).readFully(body);
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2) params.put(decodePercent(field[0]), decodePercent(field[1]));
                }
            }
            Map<String, byte[]> upload = new HashMap<>();
            for (Map.Entry<String, String> entry : uploads.entrySet()) {
                if (entry.getKey().equals("postData")) continue;
                byte[] content = entry.getValue().isEmpty() ? new byte[0] : Files.readAllBytes(Paths.get(entry.getValue()));
                String fileName = params.get(entry.getKey());
                // A typed part without a file name is a text field (Retrofit sends its fields so)
                if (fileName == null || fileName.isEmpty()) {
                    params.put(entry.getKey(), new String(content, StandardCharsets.UTF_8));
                } else {
                    upload.put(entry.getKey(), content);
                }
            }
            String path = session.getUri().replaceAll("^/+", "");
            if (!path.startsWith("api/v1/")) {
                return serveFile(path);
            }
            JsonElement data;
            synchronized (this) {
                data = route(session.getMethod(), path.substring("api/v1/".length()), params, upload);
            }
            JsonObject body = data instanceof JsonObject && ((JsonObject) data).has("data") ? (JsonObject) data : wrap(data);
            return json(Response.Status.OK, body);
        } catch (Failure failure) {
            return json(failure.status, failure.body);
        } catch (IOException | ResponseException e) {
            return json(Response.Status.BAD_REQUEST, error(String.valueOf(e.getMessage())).body);
        }
    }

    static JsonObject wrap(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    static Response json(Response.IStatus status, JsonObject body) {
        return newFixedLengthResponse(status, "application/json", body.toString());
    }

    private synchronized Response serveFile(String path) {
        byte[] content = files.get(path);
        if (content == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        }
        String mime = path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        return newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(content), content.length);
    }

    JsonElement route(Method method, String path, Map<String, String> p, Map<String, byte[]> upload) {
        String[] part = path.split("/");
        switch (path) {
            case "driver/auth/signup":
                return signUp(p, upload);
            case "user/auth/signup":
                return p.containsKey("api_token") ? updateProfile(p, upload) : signUp(p, upload);
            case "driver/auth/signin":
                return signIn(p);
            case "driver/auth/logout":
                caller(p).apiToken = null;
                return new JsonPrimitive("logged out");
            case "driver/auth/active-account":
                return activate(p);
            case "user/auth/resend-activation-code":
                return resendCode(p);
            case "driver/auth/password/email":
                return requestReset(p);
            case "driver/auth/password/reset":
                return resetPassword(p);
            case "driver/auth/update-profile":
                return updateProfile(p, upload);
            case "driver/auth/update-language": {
                Account account = caller(p);
                account.language = require(p, "language");
                return user(account, true);
            }
            case "user/auth/device-token": {
                Account account = caller(p);
                account.androidToken = p.get("android_token");
                return user(account, true);
            }
            case "driver/auth/order":
                return method == Method.POST ? placeOrder(p) : orders(p);
            case "driver/auth/car":
                return myCars(caller(p));
            case "user/auth/car":
                return saveCar(p);
            case "app/get-brands":
                return brands();
            case "user/auth/notifications": {
                JsonArray list = new JsonArray();
                caller(p).notifications.forEach(list::add);
                return list;
            }
            case "app/about":
                return seed.get("about");
            case "app/privacy":
                return seed.get("privacy");
            case "app/contact-info":
                return seed.get("support");
            case "app/contact-us":
                return contactUs(p);
            default:
        }
        if (path.startsWith("driver/auth/order/accept/")) {
            return accept(caller(p), order(part[4]));
        } else if (path.startsWith("driver/auth/order/finish/")) {
            return finish(caller(p), order(part[4]), p, upload);
        } else if (path.startsWith("user/auth/order/get-recommended-oils/")) {
            caller(p);
            JsonObject data = new JsonObject();
            data.add("oils", oilsFor(part[4]));
            return data;
        } else if (path.matches("driver/auth/order/\\d+/messages")) {
            Account account = caller(p);
            Order order = partyOrder(account, order(part[3]));
            JsonArray list = new JsonArray();
            order.messages.forEach(list::add);
            return list;
        } else if (path.matches("driver/auth/order/\\d+")) {
            Account account = caller(p);
            Order order = order(part[3]);
            JsonObject body = wrap(order(order, account));
            Order last = null;
            for (Order other : orders) {
                if (other.customerId == order.customerId && other.id < order.id) last = other;
            }
            body.add("last_user_order", last == null ? JsonNull.INSTANCE : order(last, account));
            return body;
        }
        throw new Failure(Response.Status.NOT_FOUND, error("No such path: " + path).body);
    }

    // ---- accounts --------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** The phone's own digits: "+966 512345678", "966512345678" and "0512345678" are one phone. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("966")) digits = digits.substring(3);
        if (digits.startsWith("0")) digits = digits.substring(1);
        return digits;
    }

    static String require(Map<String, String> p, String field) {
        String value = p.get(field);
        if (value == null || value.trim().isEmpty()) {
            throw fieldError(field, "The " + field + " field is required.");
        }
        return value.trim();
    }

    int code() {
        return 1000 + random.nextInt(9000);
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    Account caller(Map<String, String> p) {
        String token = p.get("api_token");
        for (Account account : accounts) {
            if (token != null && token.equals(account.apiToken)) return account;
        }
        throw unauthenticated();
    }

    Account byPhone(String phone) {
        for (Account account : accounts) {
            if (phoneKey(account.phone).equals(phoneKey(phone))) return account;
        }
        return null;
    }

    void checkFree(Account self, String phone, String email) {
        for (Account account : accounts) {
            if (account == self) continue;
            if (phoneKey(account.phone).equals(phoneKey(phone))) {
                throw fieldError("phone", "The phone has already been taken.");
            }
            if (account.email.equalsIgnoreCase(email)) {
                throw fieldError("email", "The email has already been taken.");
            }
        }
    }

    String storeImage(String folder, int id, Map<String, byte[]> upload, String field) {
        byte[] content = upload.get(field);
        if (content == null) return null;
        String path = "uploads/" + folder + "/" + id + "-" + files.size() + ".jpg";
        files.put(path, content);
        return path;
    }

    JsonObject user(Account account, boolean own) {
        JsonObject json = new JsonObject();
        json.addProperty("id", account.id);
        json.addProperty("name", account.name);
        json.addProperty("phone", account.phone);
        json.addProperty("email", account.email);
        json.addProperty("type", account.type);
        json.addProperty("image", account.image);
        json.addProperty("created_at", account.createdAt);
        json.addProperty("updated_at", account.updatedAt);
        long count = orders.stream().filter(o -> o.customerId == account.id).count();
        json.addProperty("order_numbers", String.valueOf(count));
        if (own) {
            json.addProperty("api_token", account.apiToken);
            json.addProperty("activation", account.activation);
            json.addProperty("language", account.language);
        }
        return json;
    }

    JsonObject signUp(Map<String, String> p, Map<String, byte[]> upload) {
        String name = require(p, "name");
        String phone = require(p, "phone");
        String email = require(p, "email");
        checkFree(null, phone, email);
        Account account = new Account();
        account.id = nextId++;
        account.name = name;
        account.phone = phone;
        account.email = email;
        account.language = p.getOrDefault("language", "ar");
        account.androidToken = p.get("android_token");
        account.activation = code();
        account.apiToken = token();
        account.createdAt = account.updatedAt = now();
        account.image = storeImage("users", account.id, upload, "image");
        accounts.add(account);
        return user(account, true);
    }

    JsonObject signIn(Map<String, String> p) {
        Account account = byPhone(require(p, "phone"));
        if (account == null || account.password == null || !account.password.equals(p.get("password"))) {
            throw error("The phone or the password is wrong.");
        }
        if (account.apiToken == null) account.apiToken = token();
        account.language = p.getOrDefault("language", account.language);
        account.androidToken = p.get("android_token");
        return user(account, true);
    }

    JsonObject activate(Map<String, String> p) {
        Account account = caller(p);
        if (account.activation != 1 && !String.valueOf(account.activation).equals(p.get("code"))) {
            throw error("The activation code is wrong.");
        }
        account.activation = 1;
        account.androidToken = p.getOrDefault("android_token", account.androidToken);
        return user(account, true);
    }

    JsonObject resendCode(Map<String, String> p) {
        Account account = caller(p);
        if (account.activation == 1) throw error("The account is already active.");
        account.activation = code();
        return user(account, true);
    }

    JsonObject requestReset(Map<String, String> p) {
        Account account = byPhone(require(p, "name"));
        if (account == null) throw error("No account has this phone.");
        // The code reaches the driver by SMS, never in this answer.
        account.resetCode = code();
        return user(account, false);
    }

    JsonObject resetPassword(Map<String, String> p) {
        String code = require(p, "reset_password_code");
        String password = require(p, "password");
        for (Account account : accounts) {
            if (account.resetCode != 0 && String.valueOf(account.resetCode).equals(code)) {
                account.password = password;
                account.resetCode = 0;
                return user(account, false);
            }
        }
        throw error("The reset code is wrong.");
    }

    JsonObject updateProfile(Map<String, String> p, Map<String, byte[]> upload) {
        Account account = caller(p);
        String name = require(p, "name");
        String phone = require(p, "phone");
        String email = require(p, "email");
        checkFree(account, phone, email);
        account.name = name;
        account.phone = phone;
        account.email = email;
        String image = storeImage("users", account.id, upload, "image");
        if (image != null) account.image = image;
        account.updatedAt = now();
        return user(account, true);
    }

    JsonObject contactUs(Map<String, String> p) {
        Account account = caller(p);
        JsonObject message = new JsonObject();
        message.addProperty("id", contactMessages.size() + 1);
        message.addProperty("user_id", account.id);
        message.addProperty("message", require(p, "message"));
        message.addProperty("created_at", now());
        contactMessages.add(message);
        return message;
    }

    // ---- catalog and cars ------------------------------------------------------------------

    JsonArray brands() {
        JsonArray brands = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject().deepCopy();
            for (JsonElement model : brand.getAsJsonArray("models")) {
                JsonArray years = new JsonArray();
                for (JsonElement year : model.getAsJsonObject().getAsJsonArray("years")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", year.getAsInt());
                    entry.addProperty("name_en", year.getAsString());
                    entry.addProperty("name_ar", year.getAsString());
                    years.add(entry);
                }
                model.getAsJsonObject().add("years", years);
            }
            brands.add(brand);
        }
        return brands;
    }

    /** The catalog's categories for a car year (ids below 1900 are no year: the whole catalog). */
    JsonArray oilsFor(String yearId) {
        int year = yearId.matches("\\d+") ? Integer.parseInt(yearId) : 0;
        JsonArray oils = new JsonArray();
        for (JsonElement category : seed.getAsJsonArray("oils")) {
            if (year < 1900 || category.getAsJsonObject().get("min_year").getAsInt() <= year) {
                oils.add(category);
            }
        }
        return oils;
    }

    /** A catalog oil by id, with its category as parent. */
    JsonObject oil(String id) {
        for (JsonElement element : seed.getAsJsonArray("oils")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject parent = category.deepCopy();
            parent.remove("children");
            if (category.get("id").getAsString().equals(id)) return parent;
            for (JsonElement child : category.getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject oil = child.getAsJsonObject().deepCopy();
                    oil.add("parent", parent);
                    oil.add("package", parent.get("package"));
                    return oil;
                }
            }
        }
        throw fieldError("oil_id", "The selected oil is invalid.");
    }

    JsonObject model(int modelId) {
        for (JsonElement brandElement : seed.getAsJsonArray("brands")) {
            JsonObject brand = brandElement.getAsJsonObject();
            for (JsonElement element : brand.getAsJsonArray("models")) {
                JsonObject model = element.getAsJsonObject();
                if (model.get("id").getAsInt() == modelId) {
                    JsonObject json = model.deepCopy();
                    JsonObject brandJson = brand.deepCopy();
                    brandJson.remove("models");
                    JsonArray brandList = new JsonArray();
                    brandList.add(brandJson);
                    json.add("brand", brandList);
                    return json;
                }
            }
        }
        throw fieldError("model_id", "The selected model is invalid.");
    }

    JsonObject car(Car car) {
        JsonObject json = new JsonObject();
        json.addProperty("id", car.id);
        json.addProperty("year_id", car.yearId);
        json.addProperty("oil_type", car.oilType);
        json.add("model", model(car.modelId));
        return json;
    }

    JsonArray myCars(Account account) {
        JsonArray list = new JsonArray();
        for (Car car : cars) {
            if (car.ownerId == account.id) list.add(car(car));
        }
        return list;
    }

    JsonObject saveCar(Map<String, String> p) {
        Account account = caller(p);
        int modelId = Integer.parseInt(require(p, "model_id"));
        int yearId = Integer.parseInt(require(p, "year_id"));
        JsonObject model = model(modelId);
        boolean knownYear = false;
        for (JsonElement year : model.getAsJsonArray("years")) knownYear |= year.getAsInt() == yearId;
        if (!knownYear) throw fieldError("year_id", "The selected year is invalid.");
        Car car = null;
        if (p.containsKey("car_id")) {
            for (Car mine : cars) {
                if (String.valueOf(mine.id).equals(p.get("car_id")) && mine.ownerId == account.id) car = mine;
            }
            if (car == null) throw error("No such car.");
        } else {
            car = new Car();
            car.id = nextId++;
            car.ownerId = account.id;
            cars.add(car);
        }
        car.modelId = modelId;
        car.yearId = yearId;
        car.oilType = require(p, "oil_type");
        return car(car);
    }

    // ---- orders ----------------------------------------------------------------------------

    Order order(String id) {
        for (Order order : orders) {
            if (String.valueOf(order.id).equals(id)) return order;
        }
        throw new Failure(Response.Status.NOT_FOUND, error("No such order.").body);
    }

    Account account(int id) {
        for (Account account : accounts) {
            if (account.id == id) return account;
        }
        return null;
    }

    Order partyOrder(Account account, Order order) {
        if (order.customerId != account.id && order.driverId != account.id) {
            throw new Failure(Response.Status.FORBIDDEN, error("This order is not yours.").body);
        }
        return order;
    }

    JsonObject order(Order order, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", order.id);
        json.addProperty("status", order.status);
        json.addProperty("type", order.type);
        json.addProperty("package_id", order.oil != null && order.oil.has("package") ? order.oil.get("package").getAsInt() : 0);
        json.addProperty("date", order.createdAt.substring(0, 10));
        json.addProperty("date_slot", order.dateSlot);
        json.addProperty("time", order.time);
        json.addProperty("latitude", order.latitude);
        json.addProperty("longitude", order.longitude);
        json.addProperty("discount", order.discount);
        json.addProperty("driver_id", order.driverId);
        json.addProperty("created_at", order.createdAt);
        json.add("user", user(account(order.customerId), false));
        json.add("oil", order.oil);
        if (order.type != 1) json.addProperty("computer_test_price", seed.get("computer_test_price").getAsString());
        for (Map.Entry<String, String> field : order.finish.entrySet()) {
            json.addProperty(field.getKey(), field.getValue());
        }
        json.addProperty("total_price", order.totalPrice);
        json.addProperty("maintenance_photo", order.photo);
        json.addProperty("invoice_pdf", order.invoice);
        boolean party = viewer.id == order.customerId || viewer.id == order.driverId;
        json.add("last_message", party && !order.messages.isEmpty() ? order.messages.get(order.messages.size() - 1) : JsonNull.INSTANCE);
        return json;
    }

    JsonObject orders(Map<String, String> p) {
        Account account = caller(p);
        long period = p.containsKey("period") ? Long.parseLong(p.get("period")) * 24 * 3600 * 1000 : Long.MAX_VALUE;
        JsonArray pending = new JsonArray(), current = new JsonArray(), finished = new JsonArray();
        for (Order order : orders) {
            if (order.status == PENDING) {
                pending.add(order(order, account));
            } else if (order.driverId == account.id && (order.status == ACCEPTED || order.status == CANCELLED)) {
                current.add(order(order, account));
            } else if (order.driverId == account.id && order.status == FINISHED && age(order.finishedAt) <= period) {
                finished.add(order(order, account));
            }
        }
        JsonObject data = new JsonObject();
        data.add("pending", pending);
        data.add("current", current);
        data.add("finished", finished);
        return data;
    }

    static long age(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    JsonObject placeOrder(Map<String, String> p) {
        Account account = caller(p);
        Order order = new Order();
        order.type = Integer.parseInt(require(p, "type"));
        if (order.type < 1 || order.type > 3) throw fieldError("type", "The selected type is invalid.");
        order.dateSlot = require(p, "date");
        order.time = require(p, "time");
        order.latitude = Double.parseDouble(require(p, "latitude"));
        order.longitude = Double.parseDouble(require(p, "longitude"));
        if (order.type != 2) {
            String carId = require(p, "car_id");
            Car car = null;
            for (Car mine : cars) {
                if (String.valueOf(mine.id).equals(carId) && mine.ownerId == account.id) car = mine;
            }
            if (car == null) throw fieldError("car_id", "The selected car is invalid.");
            order.oil = oil(require(p, "oil_id"));
        }
        if (p.containsKey("coupon")) {
            JsonElement percent = seed.getAsJsonObject("coupons").get(p.get("coupon"));
            if (percent == null) throw error("The coupon is not valid.");
            order.discount = percent.getAsString();
        }
        order.id = nextId++;
        order.status = PENDING;
        order.customerId = account.id;
        order.createdAt = now();
        orders.add(order);
        return order(order, account);
    }

    void notify(Order order, int type, Account from) {
        Account customer = account(order.customerId);
        JsonObject notification = new JsonObject();
        notification.addProperty("id", nextId++);
        notification.addProperty("type", type);
        notification.addProperty("order_id", order.id);
        notification.add("user_data", user(from, false));
        notification.addProperty("created_at", now());
        customer.notifications.add(notification);
    }

    JsonObject accept(Account driver, Order order) {
        if (driver.activation != 1) throw error("Activate your account first.");
        if (order.status == CANCELLED) throw error("The order was cancelled.");
        if (order.status != PENDING) throw error("The order is no longer open.");
        order.status = ACCEPTED;
        order.driverId = driver.id;
        notify(order, 1, driver);
        return order(order, driver);
    }

    JsonObject finish(Account driver, Order order, Map<String, String> p, Map<String, byte[]> upload) {
        if (order.status == CANCELLED) throw error("The order was cancelled.");
        if (order.status != ACCEPTED || order.driverId != driver.id) throw error("The order is not accepted by you.");
        require(p, "current_distance_meter");
        require(p, "expected_distance_meter");
        for (String field : FINISH_FIELDS) {
            String value = p.get(field);
            if (value != null && !value.isEmpty()) order.finish.put(field, value);
        }
        String oilId = p.get("oil_id");
        if (oilId != null && !oilId.isEmpty() && !oilId.equals("0")) order.oil = oil(oilId);
        double total = 0;
        for (String field : PRICE_FIELDS) total += number(order.finish.get(field));
        total -= number(order.finish.get("discount_amount"));
        total = total * (100 - number(order.discount)) / 100;
        order.totalPrice = String.format(Locale.ENGLISH, "%.2f", total);
        String photo = storeImage("orders", order.id, upload, upload.containsKey("maintenance_photo") ? "maintenance_photo" : "image");
        if (photo != null) order.photo = photo;
        order.invoice = "invoices/" + order.id + ".pdf";
        files.put(order.invoice, invoice(order));
        order.status = FINISHED;
        order.finishedAt = now();
        notify(order, 4, driver);
        return order(order, driver);
    }

    static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw fieldError("price", "Prices must be numbers.");
        }
    }

    /** A one-page PDF that lists the order's prices. */
    byte[] invoice(Order order) {
        StringBuilder text = new StringBuilder("Invoice for order #" + order.id);
        for (String field : PRICE_FIELDS) {
            if (order.finish.containsKey(field)) text.append(") Tj T* (").append(field).append(": ").append(order.finish.get(field));
        }
        text.append(") Tj T* (Total: ").append(order.totalPrice);
        String stream = "BT /F1 12 Tf 14 TL 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- chat ------------------------------------------------------------------------------

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new ChatSocket(handshake);
    }

    /** One party's socket on an order's chat; what it sends is stored and relayed to every socket of the order. */
    class ChatSocket extends WebSocket {
        private Account account;
        private Order order;

        ChatSocket(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            @SuppressWarnings("deprecation")
            Map<String, String> p = getHandshakeRequest().getParms();
            synchronized (Backend.this) {
                try {
                    account = caller(p);
                    order = partyOrder(account, order(p.get("order_id")));
                    sockets.computeIfAbsent(order.id, id -> new CopyOnWriteArrayList<>()).add(this);
                } catch (Failure failure) {
                    account = null;
                }
            }
            if (account == null) {
                try {
                    close(WebSocketFrame.CloseCode.PolicyViolation, "Not a party of this order", false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            synchronized (Backend.this) {
                if (order != null) sockets.get(order.id).remove(this);
            }
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            if (order == null) return;
            JsonObject sent = gson.fromJson(frame.getTextPayload(), JsonObject.class);
            JsonObject message = new JsonObject();
            List<WebSocket> receivers;
            synchronized (Backend.this) {
                message.addProperty("id", String.valueOf(nextId++));
                message.addProperty("order_id", order.id);
                message.addProperty("text", sent.has("text") ? sent.get("text").getAsString() : "");
                message.addProperty("message_type", sent.has("message_type") ? sent.get("message_type").getAsInt() : 0);
                String now = now();
                message.addProperty("created_at", now);
                message.addProperty("updated_at", now);
                message.addProperty("unix_time", System.currentTimeMillis() / 1000);
                message.add("sender", user(account, false));
                order.messages.add(message);
                receivers = new ArrayList<>(sockets.get(order.id));
            }
            for (WebSocket socket : receivers) {
                try {
                    socket.send(message.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }
    }
}
