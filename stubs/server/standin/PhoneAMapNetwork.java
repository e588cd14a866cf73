// Stand-in for the phone's network as AMap's search jar uses it: the jar's requests reach the server stand-in's AMap web services.
package standin;

import com.amap.api.services.a.bf;
import com.amap.api.services.a.dj;
import com.amap.api.services.a.dk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The search jar (RouteSearch, GeocodeSearch) builds its query to http://restapi.amap.com/v3/…,
 * then sends it over HTTPS, which it forces for an app that targets SDK 28 on Android 9 and later.
 * No TLS server for that host can be had, so this shadow of the jar's request sender (its
 * BasicHandler, robolectric.properties names it) posts the same query as plain http; the JVM's
 * proxy selector (AMapRoutes) brings it to the server stand-in. The jar parses the answer and
 * calls the app back as it would; with no server, the connection fails as AMap's would.
 */
@Implements(className = "com.amap.api.services.a.a", isInAndroidSdk = false)
public class PhoneAMapNetwork {

    @Implementation
    protected byte[] a(int protocol, dj network, dk request) throws bf {
        try {
            byte[] body = request.h();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.i().replaceFirst("^https:", "http:")).openConnection();
            for (Map.Entry<String, String> header : request.e().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toByteArray();
        } catch (IOException e) {
            throw new bf("http或socket连接失败 - ConnectionException");
        }
    }
}
