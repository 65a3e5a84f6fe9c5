// Stand-in for foodnet's PHP server (api_controller/*), which can't be had here. A small JDK-only
// HTTP server that answers the app's six calls from its own data, foodnet-data.tsv beside this
// file: login and get_area check the user name and password, get_shop_by_area and get_products
// read the data, store_shop adds a shop to its area, save_order keeps and prints each order line.
// Shops and orders sent to it live in memory until it stops.
// Run from the checkout: java stubs/FoodnetServer.java [port [data file]]
// (port 8080 and stubs/foodnet-data.tsv by default)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodnetServer {

    private static final List<String[]> users = new ArrayList<>();
    private static final List<String[]> areas = new ArrayList<>();
    private static final List<String[]> shops = new ArrayList<>();
    private static final List<String[]> products = new ArrayList<>();
    private static final List<String> orders = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/foodnet-data.tsv");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            switch (f[0]) {
                case "user": users.add(f); break;
                case "area": areas.add(f); break;
                case "shop": shops.add(f); break;
                case "product": products.add(f); break;
                default: throw new IllegalArgumentException("unknown record: " + line);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api_controller/", FoodnetServer::handle);
        server.start();
        System.out.println("foodnet server stand-in on http://localhost:" + port + "/");
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api_controller/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        String reply;
        switch (call) {
            case "login":
                reply = status(findUser(form) != null);
                break;
            case "get_area":
                reply = getArea(findUser(form));
                break;
            case "get_shop_by_area":
                reply = getShops(form.get("area_id"));
                break;
            case "get_products":
                reply = getProducts();
                break;
            case "store_shop":
                reply = storeShop(form);
                break;
            case "save_order":
                reply = saveOrder(body);
                break;
            default:
                send(exchange, 404, "{\"status\":\"unknown call\"}");
                return;
        }
        System.out.println(call + " -> " + reply);
        send(exchange, 200, reply);
    }

    /** The user record whose name and password match the form's, or null. */
    private static String[] findUser(Map<String, String> form) {
        for (String[] user : users) {
            if (user[1].equals(form.get("username")) && user[2].equals(form.get("password"))) {
                return user;
            }
        }
        return null;
    }

    private static String getArea(String[] user) {
        List<String> details = new ArrayList<>();
        for (String[] area : areas) {
            if (user != null && area[1].equals(user[1])) {
                details.add("{\"id\":" + area[2] + ",\"userid\":" + user[3] + ",\"useridme\":" + user[3]
                        + ",\"idarea\":" + area[2] + ",\"user\":" + quote(area[3]) + "}");
            }
        }
        return details(details);
    }

    private static String getShops(String areaId) {
        List<String> details = new ArrayList<>();
        for (String[] shop : shops) {
            if (shop[2].equals(areaId)) {
                details.add("{\"id\":" + shop[1] + ",\"shopid\":" + shop[1] + ",\"area_id\":" + shop[2]
                        + ",\"place\":" + quote(shop[3]) + ",\"name\":" + quote(shop[4]) + "}");
            }
        }
        return details(details);
    }

    private static String getProducts() {
        List<String> details = new ArrayList<>();
        for (String[] product : products) {
            details.add("{\"id\":" + product[1] + ",\"name\":" + quote(product[3])
                    + ",\"price\":" + quote(product[2]) + "}");
        }
        return details(details);
    }

    /** Adds the shop to its area under the next free shop id; the area's name becomes its place. */
    private static String storeShop(Map<String, String> form) {
        String name = form.get("name");
        String areaId = form.get("area_id");
        if (name == null || name.isEmpty() || areaId == null) {
            return status(false);
        }
        int next = 1;
        for (String[] shop : shops) {
            next = Math.max(next, Integer.parseInt(shop[1]) + 1);
        }
        shops.add(new String[] {"shop", String.valueOf(next), areaId,
                form.getOrDefault("area_name", ""), name});
        return status(true);
    }

    /** Keeps each object of the posted JSON array as one order line and prints it. */
    private static String saveOrder(String body) {
        int depth = 0;
        int start = -1;
        boolean inString = false;
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                lines.add(body.substring(start, i + 1));
            }
        }
        if (lines.isEmpty()) {
            return status(false);
        }
        for (String line : lines) {
            orders.add(line);
            System.out.println("order " + orders.size() + ": " + line);
        }
        return status(true);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String status(boolean success) {
        return "{\"status\":\"" + (success ? "success" : "failed") + "\"}";
    }

    private static String details(List<String> details) {
        return "{\"details\":[" + String.join(",", details) + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
