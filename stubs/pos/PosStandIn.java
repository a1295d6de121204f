// Stands in for the point of sale (POS), which we can't have here. It speaks the monitor's own
// protocol through the app's own classes: HttpRequest as the client, FrameServer as the server.
//   send FILE [HOST] [PORT]  send the Message JSON in FILE to the monitor (127.0.0.1:1790 by
//                            default), then print the status code (0 = done) and the reply
//   listen [PORT]            listen on PORT (1791 by default) for the monitor's callbacks (kind 2
//                            orders done, kind 3 kitchen call) and print each message; each is
//                            answered with a Message of its own type and id 0
package pos;

import com.custom.kitchenmonitor.network.FrameHandler;
import com.custom.kitchenmonitor.network.FramePayload;
import com.custom.kitchenmonitor.network.FrameServer;
import com.custom.kitchenmonitor.network.HttpRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PosStandIn implements FrameHandler {

    public static void main(String[] args) throws Exception {
        if (args.length >= 2 && args[0].equals("send")) {
            String json = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
            String host = args.length > 2 ? args[2] : "127.0.0.1";
            HttpRequest request = new HttpRequest(args.length > 3 ? Integer.parseInt(args[3]) : 1790);
            request.send(host, json, 20000, 1);
            System.out.println("status code: " + request.getStatusCode());
            FramePayload reply = request.getResponse();
            System.out.println("reply: " + (reply != null ? reply.getBody() : "(none)"));
        } else if (args.length >= 1 && args[0].equals("listen")) {
            int port = args.length > 1 ? Integer.parseInt(args[1]) : 1791;
            FrameServer server = new FrameServer(port);
            server.setFrameHandler(new PosStandIn());
            server.start();
            System.out.println("listening on port " + port);
            Thread.currentThread().join();
        } else {
            System.err.println("usage: send FILE [HOST] [PORT] | listen [PORT]");
            System.exit(2);
        }
    }

    @Override
    public byte[] handleRequest(String request, byte[] data, int length) {
        int type = -1;
        try {
            JsonElement typeValue = JsonParser.parseString(request).getAsJsonObject().get("typeMessage");
            if (typeValue != null) {
                type = typeValue.getAsInt();
            }
        } catch (Exception e) {
        }
        String kind = type == 2 ? "orders done" : type == 3 ? "kitchen call" : "type " + type;
        System.out.println("received (" + kind + "): " + request);
        System.out.flush();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", 0);
        answer.addProperty("typeMessage", type);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean isValid(byte[] body) {
        return true;
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onIdle() {
    }
}
