// Stand-in for a Wi-Fi borescope / IP camera (the devices that BoroscopioHelper lists on their own
// 192.168.x access points), on loopback. It serves the same frames two ways:
//  - MJPEG over HTTP: any GET answers multipart/x-mixed-replace, one image/jpeg part per frame
//    (what br.com.branovia.stream.view.MjpegView reads);
//  - raw TCP: on connect, the JPEG frames one after another (what bfs.NativeSocketTask relays to
//    the player).
// Frames: the image files (jpg/jpeg/png) of the directory, or the comma list of files, that the
// setting BOROSCOPE_STUB_FRAMES names, in name order and over and over; without it, generated
// frames (a grey field with a moving bar). Settings are a system property of the same name, else an
// environment variable: BOROSCOPE_STUB_FRAMES, BOROSCOPE_STUB_HTTP_PORT (default 8081),
// BOROSCOPE_STUB_TCP_PORT (default 7061), BOROSCOPE_STUB_INTERVAL_MS (default 100). Port 0 takes a
// free port. `java stubs.boroscope.BoroscopeServer` runs it until killed.
// The models' own addresses (192.168.x) reach it through the JVM's proxy settings: the HTTP port
// answers as an HTTP proxy (http.proxyHost/http.proxyPort) and the TCP port as a SOCKS 4/5 proxy
// (socksProxyHost/socksProxyPort), for any address asked, with the same stream; loopback stays direct.
package stubs.boroscope;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class BoroscopeServer implements Closeable {

    private static final String BOUNDARY = "boroscopeframe";

    private final List<byte[]> frames;
    private final long intervalMs;
    private final ServerSocket http;
    private final ServerSocket tcp;
    private volatile boolean closed;

    private BoroscopeServer(List<byte[]> frames, long intervalMs, int httpPort, int tcpPort) throws IOException {
        this.frames = frames;
        this.intervalMs = intervalMs;
        this.http = bind(httpPort);
        this.tcp = bind(tcpPort);
        accept(http, true);
        accept(tcp, false);
    }

    /** Starts with the settings. */
    public static BoroscopeServer start() throws IOException {
        return start(setting("BOROSCOPE_STUB_FRAMES", null),
                Integer.parseInt(setting("BOROSCOPE_STUB_HTTP_PORT", "8081")),
                Integer.parseInt(setting("BOROSCOPE_STUB_TCP_PORT", "7061")));
    }

    /** frames: a directory or comma list of image files, or null for generated frames. */
    public static BoroscopeServer start(String frames, int httpPort, int tcpPort) throws IOException {
        return new BoroscopeServer(loadFrames(frames),
                Long.parseLong(setting("BOROSCOPE_STUB_INTERVAL_MS", "100")), httpPort, tcpPort);
    }

    public int getHttpPort() {
        return http.getLocalPort();
    }

    public int getTcpPort() {
        return tcp.getLocalPort();
    }

    /** The MJPEG address, as a model's url (e.g. "http://127.0.0.1:8081/video"). */
    public String getMjpegUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/video";
    }

    /** The raw stream address, in the form the BFS models use ("tcp:127.0.0.1:7061"). */
    public String getTcpUrl() {
        return "tcp:127.0.0.1:" + getTcpPort();
    }

    @Override
    public void close() {
        closed = true;
        closeQuietly(http);
        closeQuietly(tcp);
    }

    private static ServerSocket bind(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return socket;
    }

    private void accept(ServerSocket server, boolean isHttp) {
        Thread acceptor = new Thread(() -> {
            while (!closed) {
                try {
                    Socket client = server.accept();
                    Thread t = new Thread(() -> serve(client, isHttp), "boroscope-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!closed) e.printStackTrace();
                    return;
                }
            }
        }, isHttp ? "boroscope-http" : "boroscope-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(Socket client, boolean isHttp) {
        try (Socket s = client) {
            OutputStream out = s.getOutputStream();
            if (!isHttp) {
                socks(s);
            } else {
                readRequestHead(s);
                out.write(("HTTP/1.0 200 OK\r\n"
                        + "Content-Type: multipart/x-mixed-replace;boundary=" + BOUNDARY + "\r\n"
                        + "Cache-Control: no-cache\r\n"
                        + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            }
            for (int i = 0; !closed; i = (i + 1) % frames.size()) {
                byte[] jpeg = frames.get(i);
                if (isHttp) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: "
                            + jpeg.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(jpeg);
                    out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                } else {
                    out.write(jpeg);
                }
                out.flush();
                Thread.sleep(intervalMs);
            }
        } catch (IOException | InterruptedException e) {
            // The client went away.
        }
    }

    /**
     * A SOCKS client (the JVM with socksProxyHost) speaks first, naming the device's address: it is
     * granted, whatever it is. A plain client says nothing and gets the stream at once.
     */
    private static void socks(Socket s) throws IOException {
        s.setSoTimeout(300);
        java.io.DataInputStream in = new java.io.DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        int versao;
        try {
            versao = in.read();
        } catch (SocketTimeoutException e) {
            versao = -1;
        }
        s.setSoTimeout(5000);
        if (versao == 5) {
            in.skipNBytes(in.readUnsignedByte()); // the methods offered: none is needed
            out.write(new byte[]{5, 0});
            in.readFully(new byte[3]); // version, CONNECT, reserved
            int tipo = in.readUnsignedByte();
            in.skipNBytes((tipo == 1 ? 4 : tipo == 4 ? 16 : in.readUnsignedByte()) + 2); // address, port
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        } else if (versao == 4) {
            byte[] cabecalho = new byte[7]; // CONNECT, port, IPv4
            in.readFully(cabecalho);
            while (in.readUnsignedByte() != 0) { } // user id
            if (cabecalho[3] == 0 && cabecalho[4] == 0 && cabecalho[5] == 0) while (in.readUnsignedByte() != 0) { } // SOCKS4a host name
            out.write(new byte[]{0, 90, 0, 0, 0, 0, 0, 0});
        }
        out.flush();
        s.setSoTimeout(0);
    }

    /** Reads the request up to its blank line; the path is not checked. */
    private static void readRequestHead(Socket s) throws IOException {
        s.setSoTimeout(5000);
        InputStream in = s.getInputStream();
        int last4 = 0;
        try {
            for (int b; (b = in.read()) >= 0; ) {
                last4 = (last4 << 8) | b;
                if (last4 == 0x0D0A0D0A || (last4 & 0xFFFF) == 0x0A0A) break;
            }
        } catch (SocketTimeoutException e) {
            // Answer anyway.
        }
    }

    private static List<byte[]> loadFrames(String setting) throws IOException {
        List<File> files = new ArrayList<>();
        if (setting != null && !setting.isEmpty()) {
            File dir = new File(setting);
            if (dir.isDirectory()) {
                File[] listed = dir.listFiles((d, name) -> isImage(name));
                if (listed != null) {
                    Arrays.sort(listed);
                    files.addAll(Arrays.asList(listed));
                }
            } else {
                for (String part : setting.split(",")) {
                    if (!part.trim().isEmpty()) files.add(new File(part.trim()));
                }
            }
        }
        List<byte[]> frames = new ArrayList<>();
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                frames.add(Files.readAllBytes(f.toPath()));
            } else {
                BufferedImage img = ImageIO.read(f);
                if (img == null) throw new IOException("not an image: " + f);
                frames.add(toJpeg(img));
            }
        }
        if (frames.isEmpty()) {
            for (int i = 0; i < 10; i++) frames.add(generated(i, 10));
        }
        return frames;
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
    }

    /** A 640x360 grey field with a light bar at step i of n, so consecutive frames differ. */
    private static byte[] generated(int i, int n) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int w = 640, h = 360;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x60, 0x60, 0x60));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xE0, 0xC0, 0x40));
        int barW = w / n;
        g.fillRect(i * barW, h / 3, barW, h / 3);
        g.dispose();
        return toJpeg(img);
    }

    private static byte[] toJpeg(BufferedImage img) throws IOException {
        BufferedImage rgb = img;
        if (img.getType() != BufferedImage.TYPE_INT_RGB) {
            rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, null);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(rgb, "jpg", out)) throw new IOException("no JPEG writer");
        return out.toByteArray();
    }

    private static String setting(String name, String def) {
        String v = System.getProperty(name);
        if (v == null) v = System.getenv(name);
        return v == null || v.isEmpty() ? def : v;
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        BoroscopeServer server = start();
        System.out.println("boroscope stand-in: " + server.getMjpegUrl() + "  " + server.getTcpUrl());
        Thread.currentThread().join();
    }
}
