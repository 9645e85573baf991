// Local stand-in for the audio hosts track URLs point at: serves WAV tones it builds from the clips it holds, on 127.0.0.1.
package server.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioServer {
    private static final int SAMPLE_RATE = 8000;
    private static final int BURST_SECONDS = 2;

    private static AudioServer instance;

    private final ServerSocket socket;
    /** Clip name to {milliseconds, tone in Hz}. */
    private final Map<String, int[]> clips = new ConcurrentHashMap<>();

    private AudioServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "audio-server");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized AudioServer start() {
        if (instance == null) {
            try {
                instance = new AudioServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Holds a clip of the given length (negative: without an end, as a live stream) and tone and returns its URL. */
    public String add(String name, int millis, int hz) {
        clips.put(name, new int[] {millis, hz});
        return url(name);
    }

    public String url(String name) {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/audio/" + name + ".wav";
    }

    /** 16-bit mono PCM WAV of a sine tone. */
    private static byte[] wav(int millis, int hz) {
        int samples = (int) ((long) SAMPLE_RATE * millis / 1000);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 8000));
        }
        return b.array();
    }

    private void serve() {
        while (true) {
            try {
                Socket s = socket.accept();
                Thread exchange = new Thread(() -> {
                    try (Socket client = s) {
                        handle(client);
                    } catch (IOException | InterruptedException ignored) {
                        // One failed or dropped exchange does not stop the server.
                    }
                }, "audio-exchange");
                exchange.setDaemon(true);
                exchange.start();
            } catch (IOException ignored) {
                // A failed accept does not stop the server.
            }
        }
    }

    private void handle(Socket s) throws IOException, InterruptedException {
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
        }
        String[] first = head.toString().split("\r\n")[0].split(" ");
        String path = first.length > 1 ? first[1] : "";
        OutputStream out = s.getOutputStream();
        String name = path.startsWith("/audio/") && path.endsWith(".wav")
                ? path.substring(7, path.length() - 4) : null;
        int[] clip = name == null ? null : clips.get(name);
        if (clip == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return;
        }
        if (clip[0] < 0) {
            // A clip without an end: a second of its tone over and over, with no length (and so no ranges),
            // the first seconds at once and the rest at the pace of playback, until the player hangs up.
            byte[] second = wav(1000, clip[1]);
            ByteBuffer.wrap(second).order(ByteOrder.LITTLE_ENDIAN).putInt(4, -1).putInt(40, -1);
            out.write("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(second, 0, 44);
            int step = SAMPLE_RATE * 2 / 10;
            for (int i = 0; ; i++) {
                if (i >= BURST_SECONDS * 10) Thread.sleep(100);
                out.write(second, 44 + i % 10 * step, step);
                out.flush();
            }
        }
        byte[] body = wav(clip[0], clip[1]);
        int from = 0;
        String range = header(head.toString(), "range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6).split("-")[0];
            from = start.isEmpty() ? 0 : Math.min(Integer.parseInt(start), body.length);
        }
        String status = from > 0 ? "206 Partial Content" : "200 OK";
        String headers = "HTTP/1.1 " + status + "\r\nContent-Type: audio/wav\r\nAccept-Ranges: bytes\r\n"
                + (from > 0 ? "Content-Range: bytes " + from + "-" + (body.length - 1) + "/" + body.length + "\r\n" : "")
                + "Content-Length: " + (body.length - from) + "\r\nConnection: close\r\n\r\n";
        out.write(headers.getBytes(StandardCharsets.US_ASCII));
        // The first seconds go at once, the rest at the pace of playback, as a streaming host sends them.
        int burst = Math.min(body.length, from + SAMPLE_RATE * 2 * BURST_SECONDS);
        out.write(body, from, burst - from);
        out.flush();
        int step = SAMPLE_RATE * 2 / 10;
        for (int at = burst; at < body.length; at += step) {
            Thread.sleep(100);
            out.write(body, at, Math.min(step, body.length - at));
            out.flush();
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }
}
