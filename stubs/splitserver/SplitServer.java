// Stand-in for the split server, the AI service that separates the drums from a song (no registry
// here serves one), speaking its protocol as ads2.SplitTask reads it. On port 5000 of this machine:
// GET /get.upload.link, the upload (POST /upload?uploadType=media&name=input/<upload_filename>),
// POST /trigger.job, GET /progress (PENDING on a job's first poll, then SUCCESS with the stem links)
// and GET /result.used, which drops a downloaded stem. The stems are served over HTTPS under the
// storage host name SplitTask downloads from (storage.googleapis.com, which the JVM's hosts file
// sends to this machine), on a port of its own, with the key in the key store named by
// javax.net.ssl.keyStore (tls.sh makes one in the build folder). They come from the uploaded song:
// no_drums is the song as uploaded; snare_1 and kick_1 are 0.3 s 16-bit WAV slices cut at the
// loudest point of the song's first and second half (MP3 decoded with JLayer, WAV/AIFF/AU with
// javax.sound.sampled). A song neither can decode ends its job with "invalid_file".
// Start: mvn -q compile exec:java@split-server
package splitserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

public final class SplitServer {
    public static final int PORT = 5000;
    public static final String STORAGE_HOST = "storage.googleapis.com";
    private static final double SLICE_SECONDS = 0.3;

    private final Gson gson = new Gson();
    private final HttpServer api;
    private final HttpsServer storage;
    // input/<upload_filename> (the job's input_file_uri) -> the song's bytes, until its job starts
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    // job id -> its task_result, once its stems are made
    private final Map<String, CompletableFuture<Map<String, Object>>> jobs = new ConcurrentHashMap<>();
    // job id -> progress polls answered
    private final Map<String, Integer> polls = new ConcurrentHashMap<>();
    // stem file name -> bytes, until result.used
    private final Map<String, byte[]> stems = new ConcurrentHashMap<>();

    private SplitServer(int port) throws IOException, GeneralSecurityException {
        InetAddress here = InetAddress.getLoopbackAddress();
        api = HttpServer.create(new InetSocketAddress(here, port), 0);
        api.createContext("/", this::answerApi);
        storage = HttpsServer.create(new InetSocketAddress(here, 0), 0);
        storage.setHttpsConfigurator(new HttpsConfigurator(tls()));
        storage.createContext("/", this::answerStorage);
    }

    /** Starts both servers: the API on the given port, the stems' storage on a free port. */
    public static SplitServer start(int port) throws IOException, GeneralSecurityException {
        SplitServer server = new SplitServer(port);
        server.api.start();
        server.storage.start();
        return server;
    }

    public void stop() {
        api.stop(0);
        storage.stop(0);
    }

    public static void main(String[] args) throws Exception {
        SplitServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        InetSocketAddress address = server.api.getAddress();
        System.out.println("split server stand-in on http://" + address.getAddress().getHostAddress() + ":" + address.getPort()
                + ", stems on https://" + STORAGE_HOST + ":" + server.storage.getAddress().getPort());
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void answerApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (path) {
            case "/get.upload.link": {
                String filename = query.getOrDefault("filename", "");
                String name = UUID.randomUUID().toString().split("-")[0] + extension(filename);
                answer.put("state", "success");
                answer.put("upload_link", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/upload");
                answer.put("input_file_uri", "input/" + name);
                answer.put("upload_filename", name);
                break;
            }
            case "/upload":
                uploads.put(query.getOrDefault("name", ""), body);
                answer.put("size", String.valueOf(body.length));
                break;
            case "/trigger.job": {
                String uri = form(new String(body, StandardCharsets.UTF_8)).getOrDefault("input_file_uri", "");
                byte[] song = uploads.remove(uri);
                if (song == null) {
                    send(exchange, 404, answer);
                    return;
                }
                String id = UUID.randomUUID().toString();
                jobs.put(id, CompletableFuture.supplyAsync(() -> split(id, song, extension(uri))));
                answer.put("id", id);
                break;
            }
            case "/progress": {
                String id = query.getOrDefault("jobid", "");
                CompletableFuture<Map<String, Object>> job = jobs.get(id);
                if (job == null) {
                    answer.put("state", "FAILURE");
                } else if (polls.merge(id, 1, Integer::sum) == 1 || !job.isDone()) {
                    answer.put("state", "PENDING");
                } else {
                    answer.put("state", "SUCCESS");
                    answer.put("task_result", job.join());
                }
                break;
            }
            case "/result.used":
                stems.remove(query.getOrDefault("filename", ""));
                answer.put("state", "success");
                break;
            default:
                send(exchange, 404, answer);
                return;
        }
        send(exchange, 200, answer);
    }

    private void answerStorage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] stem = stems.get(path.substring(path.lastIndexOf('/') + 1));
        exchange.getRequestBody().readAllBytes();
        if (stem == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
        exchange.sendResponseHeaders(200, stem.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(stem);
        }
    }

    private void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : "";
    }

    /**
     * The job's work: the song as uploaded for no_drums, a slice at the loudest point of each half
     * of its audio for snare_1 and kick_1, served until result.used. Answers the task_result: the
     * stems' links, or a failure when the song cannot be decoded.
     */
    private Map<String, Object> split(String id, byte[] song, String extension) {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            AudioInputStream audio = decode(song);
            AudioFormat format = audio.getFormat();
            byte[] pcm = audio.readAllBytes();
            int frames = pcm.length / format.getFrameSize();
            if (frames == 0) {
                throw new IOException("no audio");
            }
            serve(result, id, "no_drums", extension, song);
            serve(result, id, "snare_1", ".wav", slice(pcm, format, loudest(pcm, format, 0, frames / 2)));
            serve(result, id, "kick_1", ".wav", slice(pcm, format, loudest(pcm, format, frames / 2, frames)));
        } catch (IOException | RuntimeException e) {
            result.put("state", "failed");
            result.put("message", "invalid_file");
        }
        return result;
    }

    private void serve(Map<String, Object> result, String id, String stem, String extension, byte[] bytes) {
        String file = id.split("-")[0] + "_" + stem + extension;
        stems.put(file, bytes);
        result.put(stem, "https://" + STORAGE_HOST + ":" + storage.getAddress().getPort() + "/stems/" + file);
    }

    /** The song's audio as 16-bit little-endian PCM. */
    private static AudioInputStream decode(byte[] song) throws IOException {
        try {
            AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(song));
            AudioFormat source = in.getFormat();
            return AudioSystem.getAudioInputStream(new AudioFormat(source.getSampleRate(), 16, source.getChannels(), true, false), in);
        } catch (UnsupportedAudioFileException | IllegalArgumentException notWave) {
            return decodeMp3(song);
        }
    }

    private static AudioInputStream decodeMp3(byte[] song) throws IOException {
        Bitstream bitstream = new Bitstream(new ByteArrayInputStream(song));
        Decoder decoder = new Decoder();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int rate = 0;
        int channels = 0;
        try {
            for (Header header; (header = bitstream.readFrame()) != null; bitstream.closeFrame()) {
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                rate = output.getSampleFrequency();
                channels = output.getChannelCount();
                short[] samples = output.getBuffer();
                for (int i = 0; i < output.getBufferLength(); i++) {
                    pcm.write(samples[i]);
                    pcm.write(samples[i] >> 8);
                }
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
        if (rate == 0) {
            throw new IOException("no MPEG audio frame");
        }
        AudioFormat format = new AudioFormat(rate, 16, channels, true, false);
        return new AudioInputStream(new ByteArrayInputStream(pcm.toByteArray()), format, pcm.size() / format.getFrameSize());
    }

    /** The frame, from first up to end, that holds the loudest sample. */
    private static int loudest(byte[] pcm, AudioFormat format, int first, int end) {
        int best = first;
        int peak = -1;
        for (int i = first * format.getChannels(); i < end * format.getChannels(); i++) {
            int sample = Math.abs((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
            if (sample > peak) {
                peak = sample;
                best = i / format.getChannels();
            }
        }
        return best;
    }

    /** SLICE_SECONDS of audio from the frame at, as a WAV file. */
    private static byte[] slice(byte[] pcm, AudioFormat format, int at) throws IOException {
        int frameSize = format.getFrameSize();
        int frames = Math.min((int) (format.getSampleRate() * SLICE_SECONDS), pcm.length / frameSize - at);
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm, at * frameSize, frames * frameSize), format, frames),
                AudioFileFormat.Type.WAVE, wav);
        return wav.toByteArray();
    }
}
