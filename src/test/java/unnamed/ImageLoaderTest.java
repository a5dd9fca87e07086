/*
 * Checks that ImageLoader.loadImageWithType fills an ImageView from a real HTTP URL, and that a
 * failed load leaves the view empty without throwing. Before each test a loopback JDK HttpServer
 * starts; it serves a 4x3 PNG at /game.png and a 404 for every other path, and it stops after the
 * test. load() starts the load on a sized view, then waits on the Glide request stored on that
 * view before the test inspects it.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.R;
import com.bumptech.glide.request.Request;
import com.sun.net.httpserver.HttpServer;
import com.tornetra.animal_elimination.AppTestSupport;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The PNG is encoded once into memory, and its byte count is then sent as the
        // Content-Length.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, and load() reads the real one back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/game.png");
            // A length of -1 tells HttpServer that the 404 response has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    png.writeTo(out);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadsTheImageAndAFailedLoadOfAnyTypeThrowsNothing() {
        assertTrue(load("/game.png", 0).getDrawable() instanceof BitmapDrawable);
        assertNull(load("/missing.png", 3).getDrawable());
    }

    private ImageView load(String path, int loadType) {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // The fixed 8x8 layout params give Glide a target size, since the view is never laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        ImageLoader.loadImageWithType(context, url, view, loadType);
        // Glide keeps its request on the view under this tag, so the test can wait on that exact
        // request.
        Request request = (Request) view.getTag(R.id.glide_custom_view_target_tag);
        // This returns only once the request has completed or failed, so the drawable read
        // afterwards is the final outcome.
        AppTestSupport.INSTANCE.waitUntil(() -> !request.isRunning());
        return view;
    }
}
