package org.bravanor.lib.vista.jpg;

import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodePDF417;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * Clase con utilidades para generar imágenes de códigos de barras a partir de
 * los objetos Barcode de iText.
 */
public class CodigoBarras {

    /**
     * Método para crear el barcode 39 en una imagen JPEG.
     * @param extendido de tipo boolean, activa el modo extendido del
     * código 39.
     * @param texto de tipo String, el texto a codificar en el código
     * de barras.
     * @param altoImagen de tipo Float, alto de las barras; si es null se usa
     * el valor por defecto.
     * @param fichDestino de tipo string es el nombre del fichero y la ruta que se
     * guardará la imagen.
     * @throws ExErrorGrave error grave en el sistema
     */
    public static void codigo39(boolean extendido, String texto, 
            Float altoImagen, String fichDestino) throws ExErrorGrave {
        Barcode39 b39 = new Barcode39();
        b39.setExtended(extendido);
        b39.setCode(texto);
        if (altoImagen != null) {
            b39.setBarHeight(altoImagen);
        }
        // Bars are black on a white background. The image is built outside the try, so a runtime
        // exception from the barcode library is not wrapped in ExErrorGrave.
        Image img = b39.createAwtImage(Color.black, Color.white);
        try {
            // ImageIO needs a RenderedImage, hence the conversion. The result is opaque RGB, which
            // the JPEG writer accepts.
            ImageIO.write(toBufferedImage(img), "JPEG", new File(fichDestino));

        } catch (IOException e) {
            // The cause is reduced to its message under code 0.
            throw new ExErrorGrave(0, e.getMessage());
        }

    }

    /**
     * Crea un código de barras 39 directamente sin generar fichero.
     * @param extendido activa el modo extendido del código 39.
     * @param texto texto a codificar.
     * @param altoImagen alto de las barras; si es null se usa el valor por
     * defecto.
     * @return la imagen del código de barras.
     * @throws ExErrorGrave error grave en el sistema
     */
    public static Image codigo39(boolean extendido, String texto, 
            Float altoImagen) throws ExErrorGrave {
        Barcode39 b39 = new Barcode39();
        b39.setExtended(extendido);
        b39.setCode(texto);
        if (altoImagen != null) {
            b39.setBarHeight(altoImagen);
        }
        return b39.createAwtImage(Color.black, Color.white);

    }

    /**
     * Método para crear el código de barras PDF417.
     * @param texto texto que se transforma en el código de barras. Puede ser
     * numérico, alfanumérico o binario.
     * @param altoImagen de tipo Float, no se utiliza.
     * @param fichDestino de tipo string es el nombre del fichero y la ruta que se
     * guardará la imagen.
     * @throws ExErrorGrave error grave sistema
     */
    public static void codigo417(String texto, Float altoImagen, 
            String fichDestino) throws ExErrorGrave {
        // altoImagen is ignored and the ratio is fixed at 0.5. getBytes uses the platform default
        // charset, so non-ASCII text may encode differently on different machines.
        codigo417(texto.getBytes(), fichDestino);
    }

    /**
     * Crea un código de barras PDF417 y lo guarda como imagen PNG.
     * @param resByte datos a codificar.
     * @param fichDestino nombre y ruta del fichero destino.
     * @param ratio proporción ancho/alto de la imagen.
     * @throws ExErrorGrave si no se puede escribir el fichero.
     */
    public static void codigo417(byte[] resByte, String fichDestino,
            float ratio) throws ExErrorGrave {
        BarcodePDF417 b417 = new BarcodePDF417();
        b417.setOptions(48);
        // Error correction level 2 applies only to the file variants. getCodigo417 leaves the
        // library default and sets a row height of 3, so the two can draw the same data
        // differently.
        b417.setErrorLevel(2);
        b417.setText(resByte);
        b417.setAspectRatio(ratio);

        Image img = b417.createAwtImage(Color.black, Color.white);
        try {
            // PNG, unlike the JPEG used for the linear codes, is lossless.
            ImageIO.write(toBufferedImage(img), "PNG", new File(fichDestino));

        } catch (IOException e) {
            // The exception is printed to standard output before being wrapped.
            System.out.println(e);
            throw new ExErrorGrave(0, e.getMessage());
        }
    }

    /**
     * Crea un código de barras de tipo PDF417 directamente sin generar fchero.
     * @param resByte de tipo Byte[] representa el texto que se quiere 
     * representar en el código de barras.
     * @param ratio de tipo float representa la proporción ancho/alto que
     * queremos para la imagen.
     * @return img de tipo Image.
     * @throws ExErrorGrave si no puede. codificar el texto.
     */
    public static Image getCodigo417(byte[] resByte, float ratio) 
            throws ExErrorGrave {
        BarcodePDF417 b417 = new BarcodePDF417();
        b417.setOptions(48);
        b417.setText(resByte);
        b417.setYHeight(3);
        b417.setAspectRatio(ratio);
        Image img = b417.createAwtImage(Color.black, Color.white);

        return img;
    }

    /**
     * Crea un código de barras PDF417 en PNG con proporción 0.5.
     * @param resByte datos a codificar.
     * @param fichDestino nombre y ruta del fichero destino.
     * @throws ExErrorGrave si no se puede escribir el fichero.
     */
    public static void codigo417(byte[] resByte, String fichDestino) throws 
            ExErrorGrave {
        codigo417(resByte, fichDestino, 0.50F);
    }

    /**
     * Método para crear el código de barras code 128.
     * @param texto texto que se transforma en el código de barras. Puede ser
     * numérico, alfanumérico o binario.
     * @param altoImagen de tipo Float, alto de las barras; si es null se usa
     * el valor por defecto.
     * @param fichDestino de tipo string es el nombre del fichero y la ruta que se
     * guardará la imagen.
     * @throws ExErrorGrave e
     */
    public static void codigo128(String texto, Float altoImagen, 
            String fichDestino) throws ExErrorGrave {
        Barcode128 b128 = new Barcode128();
        b128.setCode(texto);
        if (altoImagen != null) {
            b128.setBarHeight(altoImagen);
        }

        Image img = b128.createAwtImage(Color.black, Color.white);
        try {
            ImageIO.write(toBufferedImage(img), "JPEG", new File(fichDestino));

        } catch (IOException e) {
            throw new ExErrorGrave(0, e.getMessage());
        }
    }

    /**
     * This method returns a buffered image with the contents of an image.
     * @return BufferedImage
     * @param image Image
     */
    public static BufferedImage toBufferedImage(Image image) {
        // An existing BufferedImage is returned as is, not copied.
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }

        // This code ensures that all the pixels in the image are loaded
        image = new ImageIcon(image).getImage();

        // Create a buffered image with a format that's compatible with the screen
        BufferedImage bimage = null;

        // In headless mode getDefaultScreenDevice throws HeadlessException, which leaves bimage
        // null for the fallback below.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            // Determine the type of transparency of the new buffered image
            int transparency = Transparency.OPAQUE;
            // Create the buffered image
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            bimage = gc.createCompatibleImage(image.getWidth(null), image
                    .getHeight(null), transparency);
        } catch (HeadlessException e) {
        } // No screen

        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            // Both branches produce an opaque image with no alpha channel.
            bimage = new BufferedImage(image.getWidth(null), image
                    .getHeight(null), type);
        }

        // Copy image to buffered image
        Graphics g = bimage.createGraphics();

        // Paint the image onto the buffered image
        g.drawImage(image, 0, 0, null);
        // This releases the Graphics resources. The buffered image keeps the drawn pixels.
        g.dispose();

        return bimage;
    }

}
