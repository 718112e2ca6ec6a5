package weatherstub;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the current-weather web service the weather page asks (the app names none, and
 * none can be reached here). GET /weather?q={city}&units={metric|imperial|standard} answers
 * {"name":..,"weather":[{"main":..}],"main":{"temp":..}} for the cities of its data file
 * (cities.txt beside this file: "City|Condition|temperature in Celsius" a line), in the unit asked
 * for (Celsius, Fahrenheit, else Kelvin), and 404 for any other city.
 * Run: java stubs/weatherstub/WeatherStubServer.java [port] [data file]; the app reads the base URL
 * http://localhost:{port} from its weather setting (or -Dnextron.weather.url).
 */
public final class WeatherStubServer {

    private WeatherStubServer() {
    }

    /** Starts the server on port (0: any free port) with the cities of dataFile. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        List<String> lines = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] parts = line.trim().split("\\|");
            if (parts.length == 3 && !line.startsWith("#")) {
                cities.put(parts[0].trim().toLowerCase(Locale.ROOT), new String[]{parts[0].trim(), parts[1].trim(), parts[2].trim()});
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String city = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String[] entry = cities.get(city);
        int status;
        String body;
        if (entry == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else {
            double celsius = Double.parseDouble(entry[2]);
            String units = query.getOrDefault("units", "standard");
            double temp = "metric".equals(units) ? celsius
                    : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
            status = 200;
            body = String.format(Locale.ROOT, "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%.2f}}",
                    entry[0], entry[1], temp);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/weatherstub/cities.txt");
        HttpServer server = start(port, data);
        System.out.println("weather stand-in on http://localhost:" + server.getAddress().getPort());
    }
}
