/*
 * Checks that mainTextToImage.addTextWatermark reads a JPEG from one file and writes a watermarked
 * copy of the same size to another. It paints a flat dark-blue 400x100 image, watermarks it,
 * counts yellow pixels in the rows just above the vertical centre, and checks that a far corner
 * keeps its colour.
 */
package DraraVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class mainTextToImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void addTextWatermarkDrawsYellowTextOverTheImage() throws Exception {
        BufferedImage image = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(20, 40, 120));
        g.fillRect(0, 0, 400, 100);
        g.dispose();
        File source = folder.newFile("post.jpg");
        ImageIO.write(image, "jpg", source);
        File destination = folder.newFile("out.jpg");

        new mainTextToImage().addTextWatermark("WATERMARK", "jpg", source, destination);

        BufferedImage watermarked = ImageIO.read(destination);
        assertEquals(400, watermarked.getWidth());
        assertEquals(100, watermarked.getHeight());
        int yellow = 0;
        // The text's baseline is the vertical centre, so its glyphs sit in the rows above it.
        for (int y = 36; y < 50; y++) {
            for (int x = 0; x < 400; x++) {
                Color c = new Color(watermarked.getRGB(x, y));
                // JPEG compression shifts colours, so yellow is matched loosely: red and green
                // above 200, blue below 100.
                if (c.getRed() > 200 && c.getGreen() > 200 && c.getBlue() < 100) {
                    yellow++;
                }
            }
        }
        // The band is rows 36 to 49, 14 rows of 400 pixels; more than 50 yellow pixels there shows
        // text was drawn.
        assertTrue("yellow text pixels: " + yellow, yellow > 50);
        Color corner = new Color(watermarked.getRGB(2, 2));
        // A tolerance of 10 per channel absorbs JPEG loss while still showing the corner was not
        // painted over.
        assertTrue(corner.toString(), Math.abs(corner.getRed() - 20) < 10
                && Math.abs(corner.getGreen() - 40) < 10 && Math.abs(corner.getBlue() - 120) < 10);
    }
}
