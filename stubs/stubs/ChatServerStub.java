// STAND-IN: replaces the chat-completion service (an OpenAI-style POST .../chat/completions) that
// the app's api.ChatApi streams from. The real service can't be had here, so this small server
// answers on localhost: it streams a reply computed from the request's last user message as
// server-sent events, and answers a malformed request with an HTTP error.
// Run standalone:  java -cp target/classes:<gson jar> stubs.ChatServerStub [port]   (default 8089)
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChatServerStub {
    public static final int DEFAULT_PORT = 8089;
    private static final Set<String> ROLES = Set.of("system", "user", "assistant");

    private final HttpServer server;

    private ChatServerStub(HttpServer server) {
        this.server = server;
    }

    public static ChatServerStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ChatServerStub::handle);
        server.start();
        return new ChatServerStub(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Chat server stand-in on http://localhost:" + port + "/v1/chat/completions");
    }

    /** The reply to a message: it repeats the message back with its word count. */
    public static String replyTo(String message) {
        String text = message.trim();
        int words = text.isEmpty() ? 0 : text.split("\\s+").length;
        return "You said \"" + text + "\" (" + words + (words == 1 ? " word)." : " words).");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!exchange.getRequestURI().getPath().endsWith("/chat/completions")) {
                send(exchange, 404, "application/json", error("no such endpoint"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", error("use POST"));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request;
            String lastUserMessage = null;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
                // The model field is never required or read, and no Authorization header is
                // checked; OpenAI rejects a request that lacks either.
                JsonArray messages = request.getAsJsonArray("messages");
                if (messages == null || messages.isEmpty()) throw new IllegalArgumentException("messages is empty");
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    String role = message.get("role").getAsString();
                    // Content must be a plain string and the role one of three, so multi-part
                    // content or a tool or developer message, which OpenAI accepts, gets a 400
                    // here.
                    String content = message.get("content").getAsString();
                    if (!ROLES.contains(role)) throw new IllegalArgumentException("invalid role: " + role);
                    if (role.equals("user")) lastUserMessage = content;
                }
                // A request with no user message gets a 400 here, though OpenAI answers one.
                if (lastUserMessage == null) throw new IllegalArgumentException("no user message");
            } catch (RuntimeException e) {
                send(exchange, 400, "application/json", error("malformed request: " + e.getMessage()));
                return;
            }
            String reply = replyTo(lastUserMessage);
            JsonElement stream = request.get("stream");
            if (stream == null || !stream.isJsonPrimitive() || !stream.getAsBoolean()) {
                // Without "stream": true the service answers with one JSON completion, no events.
                JsonObject message = new JsonObject();
                message.addProperty("role", "assistant");
                message.addProperty("content", reply);
                JsonObject choice = new JsonObject();
                choice.add("message", message);
                send(exchange, 200, "application/json", "{\"choices\":[" + choice + "]}");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            for (String piece : chunks(reply)) {
                JsonObject delta = new JsonObject();
                delta.addProperty("content", piece);
                JsonObject choice = new JsonObject();
                choice.add("delta", delta);
                // Chunks carry only delta.content; OpenAI's chunks also carry id, model, index and
                // finish_reason, and its first delta carries the role.
                out.write(("data: {\"choices\":[" + choice + "]}\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Splits the reply into word-sized pieces, each keeping the space before it. */
    private static List<String> chunks(String reply) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        for (int i = 1; i <= reply.length(); i++) {
            if (i == reply.length() || reply.charAt(i) == ' ') {
                pieces.add(reply.substring(start, i));
                start = i;
            }
        }
        return pieces;
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        // Only message is set; OpenAI's error object also has type, param and code.
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
