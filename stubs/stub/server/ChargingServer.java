package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's two servers (not available): the member server
 * (NetAddress.getUrl(), 127.0.0.1:11080/membercenter/) and the payment server
 * (NetAddress.GetPayUrl(), 127.0.0.1:8060/payment/). It does their work for real, in memory
 * (MemberCenter, PaymentCenter), from the data file stub/server/data.json; the host names reach
 * it through stubs/hosts (-Djdk.net.hosts.file). Files (station photos, car pictures, uploaded
 * faces) are served under membercenter/file/; a picture nobody uploaded is a plain placeholder.
 * <p>
 * The seeded member: mobile 13800000000, password 123456. For tests: start(), reset(),
 * smsCode(mobile).
 */
public final class ChargingServer {
    public static final int MEMBER_PORT = 11080;
    public static final int PAYMENT_PORT = 8060;

    private static Data data;
    private static MemberCenter member;
    private static PaymentCenter payment;
    private static boolean listening;

    private ChargingServer() {
    }

    /** Listens on both ports (once; later calls do nothing). */
    public static synchronized void start() {
        if (listening) return;
        if (data == null) reset();
        try {
            ServerSocket memberSocket = MiniHttp.listen(MEMBER_PORT, r -> answer(r, "/membercenter/"));
            try {
                MiniHttp.listen(PAYMENT_PORT, r -> answer(r, "/payment/"));
            } catch (IOException e) {
                memberSocket.close();
                throw e;
            }
            listening = true;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot listen on 127.0.0.1:" + MEMBER_PORT + " and :" + PAYMENT_PORT, e);
        }
    }

    /** Back to the data file's state: its members, stations, charges..., no SMS codes or uploads. */
    public static synchronized void reset() {
        data = Data.load();
        member = new MemberCenter(data);
        payment = new PaymentCenter(data, member);
    }

    /** The last SMS code sent to a mobile, or null. */
    public static synchronized String smsCode(String mobile) {
        Data.Sms sms = data == null ? null : data.sms.get(mobile);
        return sms == null ? null : sms.code;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[ChargingServer] listening on 127.0.0.1:" + MEMBER_PORT + "/membercenter/ and 127.0.0.1:"
                + PAYMENT_PORT + "/payment/");
        Thread.currentThread().join();
    }

    private static synchronized MiniHttp.Reply answer(MiniHttp.Request r, String prefix) {
        if (!r.path.startsWith(prefix)) return null;
        String name = r.path.substring(prefix.length());
        if (prefix.equals("/payment/")) {
            String body = payment.call(name, r);
            if (body == null) return null;
            return MiniHttp.Reply.text(name.startsWith("integrationNotify") ? "text/plain" : "application/json", body);
        }
        if (name.startsWith("file/")) return file(name.substring(5));
        JsonArray records = new JsonArray();
        String result;
        int code = 0;
        try {
            result = member.call(name, r, records);
            if (result == null) return null;
        } catch (MemberCenter.Refusal refusal) {
            result = refusal.getMessage();
            records = new JsonArray();
            code = 1;
        }
        // The envelope of the app's sample (ui/model/entity/ChargeOrder.java).
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.add("eventIDs", JsonNull.INSTANCE);
        o.add("errorMessages", JsonNull.INSTANCE);
        o.add("validMessages", JsonNull.INSTANCE);
        o.addProperty("total", records.size());
        o.addProperty("pages", records.size() == 0 ? 0 : 1);
        o.add("records", records);
        o.addProperty("code", code);
        return MiniHttp.Reply.text("application/json", MiniHttp.GSON.toJson(o));
    }

    private static MiniHttp.Reply file(String name) {
        byte[] bytes = data.files.get(name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (bytes == null && ext.equals("png") && name.matches("[A-Za-z0-9_]+\\.png")) {
            bytes = placeholder(name, name.startsWith("station_") ? 640 : 200, name.startsWith("station_") ? 360 : 200);
        }
        if (bytes == null) return null;
        return new MiniHttp.Reply(200, ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : "image/jpeg", bytes);
    }

    /** A plain picture in a colour of its own name. */
    private static byte[] placeholder(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
