// Stand-in for the public current-weather web service: answers GET <base>?lat=..&lon=..&units=..
// with the weather of the nearest station in stations.csv, in the service's JSON.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    public static final String PATH = "/weather";

    /** Usage: WeatherServer [port]; port 0 picks a free one. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> stations = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("/stations.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) stations.add(line.split(","));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> answer(exchange, stations));
        server.start();
        return server;
    }

    /**
     * Only lat, lon and units are read, and any other parameter is ignored, an API key among them;
     * the public service refuses a request that lacks a valid key.
     */
    static void answer(HttpExchange exchange, List<String[]> stations) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        double lat = number(query.get("lat")), lon = number(query.get("lon"));
        if (!(Math.abs(lat) <= 90) || !(Math.abs(lon) <= 180)) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
            return;
        }
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] s : stations) {
            double d = distance(lat, lon, Double.parseDouble(s[2]), Double.parseDouble(s[3]));
            if (d < bestDistance) {
                bestDistance = d;
                best = s;
            }
        }
        // The data is metric; "standard" (the default) is kelvin, "imperial" is F and mph.
        String units = query.getOrDefault("units", "standard");
        double temp = Double.parseDouble(best[4]), wind = Double.parseDouble(best[8]);
        temp = units.equals("metric") ? temp : units.equals("imperial") ? temp * 1.8 + 32 : temp + 273.15;
        wind = units.equals("imperial") ? wind / 0.44704 : wind;
        // Sunrise and sunset are today's UTC midnight plus the station's times of day from the
        // file, read as UTC. They therefore do not follow the date or the season as the public
        // service's do. A sunset earlier than sunrise is moved on one day.
        long midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        long rise = midnight + LocalTime.parse(best[12]).toSecondOfDay();
        long set = midnight + LocalTime.parse(best[13]).toSecondOfDay();
        // The body carries only these fields, fewer than the public service sends.
        send(exchange, 200, String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                        + "\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%s,\"pressure\":%s,\"humidity\":%s},"
                        + "\"visibility\":%s,\"wind\":{\"speed\":%s,\"deg\":%s},\"clouds\":{\"all\":%s},"
                        + "\"sys\":{\"country\":\"%s\",\"sunrise\":%d,\"sunset\":%d},\"name\":\"%s\",\"cod\":200}",
                best[3], best[2], best[11], temp, best[6], best[5], best[7], wind, best[9], best[10], best[1],
                rise, set < rise ? set + 86400 : set, best[0]));
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return Double.NaN;
        }
    }

    // Great-circle angle between two points, in radians.
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
