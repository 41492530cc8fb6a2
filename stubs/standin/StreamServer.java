// Stands in for a radio station's Shoutcast/Icecast stream server: on 127.0.0.1 it serves an
// endless MP3 stream (silent frames) and, when the player asks for it ("Icy-MetaData: 1"), ICY
// metadata with the stream title every METAINT bytes. Paths under /stream play; any other answers
// 404 (a broken station).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class StreamServer {
    public static final int METAINT = 8192;
    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, no padding: 417 bytes per frame
    private static final byte[] FRAME = new byte[417];

    static {
        FRAME[0] = (byte) 0xFF;
        FRAME[1] = (byte) 0xFB;
        FRAME[2] = (byte) 0x90;
        FRAME[3] = (byte) 0xC0;
    }

    private final ServerSocket serverSocket;
    public volatile String title;

    public StreamServer(String title) throws IOException {
        this(title, 0);
    }

    // port 0 takes any free port (server.StationServer.STREAM_URL expects 8001)
    public StreamServer(String title, int port) throws IOException {
        this.title = title;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptThread = new Thread(this::acceptLoop, "StreamServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/stream";
    }

    public String brokenUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/caida.mp3";
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "StreamServer-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            boolean icy = false;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).replace(" ", "").equals("icy-metadata:1")) {
                    icy = true;
                }
            }
            OutputStream out = s.getOutputStream();
            if (requestLine == null || !requestLine.startsWith("GET /stream")) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            String headers = "HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Radio de prueba\r\nicy-br: 128\r\n"
                    + (icy ? "icy-metaint: " + METAINT + "\r\n" : "") + "\r\n";
            out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
            int framePos = 0;
            int sinceMeta = 0;
            byte[] chunk = new byte[1024];
            while (true) {
                int n = icy ? Math.min(chunk.length, METAINT - sinceMeta) : chunk.length;
                for (int i = 0; i < n; i++) {
                    chunk[i] = FRAME[framePos];
                    framePos = (framePos + 1) % FRAME.length;
                }
                out.write(chunk, 0, n);
                sinceMeta += n;
                if (icy && sinceMeta == METAINT) {
                    // A real Shoutcast or Icecast server sends a zero length byte while the title
                    // is unchanged; this one resends the full title block every METAINT bytes.
                    out.write(metadataBlock(title));
                    sinceMeta = 0;
                }
            }
        } catch (IOException e) {
            // the player closed the connection
        }
    }

    // One length byte (in 16-byte units) and the zero-padded "StreamTitle='...';" text.
    private static byte[] metadataBlock(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
