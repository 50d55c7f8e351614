/*
 * Stamps one fixed caption in bold yellow across the middle of every image in a folder and writes
 * each result back over its own file. main lists the folder, skips entries ImageIO cannot decode,
 * picks an output format from the file name and passes each file to addTextWatermark.
 * addTextWatermark re-reads the source, copies it onto a fresh canvas, draws the text and writes
 * the canvas out.
 */
package DraraVik;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class mainTextToImage {
    
    public mainTextToImage() {
        
    }
    
    public static void main(String[] args) {
        String folderpost = "/home/user/Desktop/Auto Blog/newsite/image_post/";
        File folder = new File(folderpost);
        ArrayList<String> listPost = new ArrayList<String>(Arrays.asList(folder.list()));
        System.out.println(listPost.size());
        for(String postname: listPost) {
            System.out.println(postname);
            String watermark = "Running Man Việt Nam: Lịch phát sóng, cách xem lại Running Man mùa 2 ha ha ha";
            File source = new File(folderpost + postname);
            // The destination is the same path as the source, so the original file is replaced by
            // the watermarked copy.
            File destination = new File(folderpost + postname);
            BufferedImage image = null;
            try {
                image = ImageIO.read(source);
                // ImageIO.read returns null rather than throwing when no installed reader
                // recognises the file, so subfolders and non-image files are skipped here; this
                // decoded image serves only as that check.
                if(image == null){
                    continue;
                }
            } catch(Exception e) {
                e.printStackTrace();
                continue;
            }
            
            try{
                mainTextToImage mainTextToImage = new mainTextToImage();
                // The file's extension names the format written back, so a PNG stays a PNG with alpha.
                // A name whose extension ImageIO can't write, or that has none, is written as "jpg".
                String type = postname.substring(postname.lastIndexOf('.') + 1).toLowerCase();
                mainTextToImage.addTextWatermark(watermark, ImageIO.getImageWritersBySuffix(type).hasNext() ? type : "jpg", source, destination);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        
    }
        
    
    public void addTextWatermark(String text, String type, File source, File destination) throws Exception {
        BufferedImage image = ImageIO.read(source);
        
        // determine image type and handle correct transparency
        int imageType = "png".equalsIgnoreCase(type) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        // Formats other than png get an opaque RGB canvas, so any alpha channel in the source is
        // lost when it is drawn onto it.
        BufferedImage watermarked = new BufferedImage(image.getWidth(), image.getHeight(), imageType);
        
        // initializes necessary graphic properties
        Graphics2D w = (Graphics2D) watermarked.getGraphics();
        w.drawImage(image, 0, 0, null);
        // SRC_OVER at its default alpha of 1.0 draws the text fully opaque over the pixels beneath
        // it.
        AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER);
        w.setComposite(alphaChannel);
        w.setColor(Color.YELLOW);
        w.setFont(new Font("SansSerif", Font.BOLD, 20));
        FontMetrics fontMetrics = w.getFontMetrics();
        Rectangle2D rect = fontMetrics.getStringBounds(text, w);
        
        // calculate center of the image
        int centerX = (image.getWidth() - (int) rect.getWidth()) / 2;
        // drawString takes y as the text baseline, so the caption sits just above the vertical
        // middle. Example: an 800-wide image and 600-wide text give centerX = 100; text wider than
        // the image gives a negative x and is clipped on both sides.
        int centerY = image.getHeight() / 2;
        
        // add text watermark to the image
        w.drawString(text,centerX,centerY);
        
        ImageIO.write(watermarked, type, destination);
        w.dispose();
    }
}
