/*
 * Stand-in for the web geocoding service that MapsClient calls, which no run here may reach. A JDK
 * HTTP server on this machine's loopback: GET /maps/api/geocode/json?latlng=LAT,LNG&sensor=true
 * answers {"status": ..., "results": [{"formatted_address": ...}]} with the nearest of the places
 * below within 50 km, ZERO_RESULTS with no results where none is near, and INVALID_REQUEST where
 * latlng does not parse. Start it with `java -cp target/classes geocoding.GeocodingServer PORT`
 * (or start(port) in-process) and point the system property maps.api.url at http://127.0.0.1:PORT/.
 */
package geocoding;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GeocodingServer {
    private static final double NEAR_KM = 50;
    /**
     * Only positions within NEAR_KM of these six places resolve, unlike the real geocoding
     * service, whose answers are not limited to a fixed list.
     */
    private static final Object[][] PLACES = {
            {48.8584, 2.2945, "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France"},
            {51.5007, -0.1246, "Westminster, London SW1A 0AA, UK"},
            {40.6892, -74.0445, "Liberty Island, New York, NY 10004, USA"},
            {35.6586, 139.7454, "4 Chome-2-8 Shibakoen, Minato City, Tokyo 105-0011, Japan"},
            {-33.8568, 151.2153, "Bennelong Point, Sydney NSW 2000, Australia"},
            {-22.9519, -43.2105, "Parque Nacional da Tijuca, Rio de Janeiro, Brazil"},
    };

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/geocode/json", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String query) {
        double[] position = parse(query);
        if (position == null) {
            return "{\"status\": \"INVALID_REQUEST\", \"results\": []}";
        }
        Object[] nearest = null;
        double nearestKm = NEAR_KM;
        for (Object[] place : PLACES) {
            double km = distanceKm(position[0], position[1], (Double) place[0], (Double) place[1]);
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        if (nearest == null) {
            return "{\"status\": \"ZERO_RESULTS\", \"results\": []}";
        }
        // At most one result, carrying only formatted_address, while the real service can return
        // several results, each with further fields such as geometry and address_components.
        return "{\"status\": \"OK\", \"results\": [{\"formatted_address\": \"" + nearest[2] + "\"}]}";
    }

    /** LAT,LNG of the latlng parameter, or null where it is missing or no position. */
    private static double[] parse(String query) {
        for (String param : query == null ? new String[0] : query.split("&")) {
            String[] parts = param.startsWith("latlng=") ? param.substring(7).split(",") : new String[0];
            try {
                double lat = Double.parseDouble(parts[0]);
                double lng = Double.parseDouble(parts[1]);
                if (parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                    return new double[]{lat, lng};
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // not this parameter, or not a position
            }
        }
        return null;
    }

    /** Great-circle distance (haversine) on a 6371 km sphere. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Geocoding stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
