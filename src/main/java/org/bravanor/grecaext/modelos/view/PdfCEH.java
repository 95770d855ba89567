/*
 * Compresses a byte array with a Huffman code, masks the result with a repeating XOR pattern,
 * prefixes a fixed text tag and hands the bytes to CodigoBarras to draw a barcode, either into a
 * file or as an in-memory Image. Data moves from signed bytes to 0..255 ints through convertir,
 * then into compresion01. There crearArbolHuffman builds the tree, CreateBitSequences derives a
 * bit code per value, and the header, code table and data bits are packed. encriptacion01 then
 * masks the packed values before they are cut back to bytes. When coding would not make the data
 * smaller, the input is stored unchanged behind a header with a different marker. All methods are
 * static and share no state apart from the MAX_NODE_COUNT buffer size.
 */
package org.bravanor.grecaext.modelos.view;

import java.awt.Image;
import java.util.HashSet;

import org.apache.commons.lang.ArrayUtils;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.vista.jpg.CodigoBarras;

/**
 * Clase que comprime y encripta textos y genera c&oacute;digos de barras a
 * partir de la informaci&oacute;n resultante.
 */
public class PdfCEH {


    /**
     * The 2048 base easily holds the 11 fixed header values plus up to 256 value/length pairs. The
     * raw path grows the buffer 50 at a time once input passes 2044 values, and the coded path
     * appends the exact extra space it needs. Since the field is not final, changing it affects
     * every later call.
     */
    public static int MAX_NODE_COUNT = 2048;       //Tama&ntilde;o inicial del array de resultado

    /**
     * Compresi&oacute;n de texto sin perdida
     *
     * @param origen
     *            la informaci&oacute;n a comprimir
     * @return la informaci&oacute;n comprimida
     * @throws ExErrorGrave
     */
    public static int[] compresion01(int[] origen)
            throws ExErrorGrave {

        int[] res;
        int[] BitValue = new int[8];
        int[] Charcount = new int[256];
        THuffmanTree[] Nodes = new THuffmanTree[512];
        int[][] CharValue = new int[256][];
        int byteLen = origen.length;
        int nodesCount = 0;
        int lLength = 0;
        int Char;
        int resLen;

        // Empty input yields only the four header values, with 48 in the third slot, and no
        // checksum or length.
        if (byteLen == 0) {
            res = new int[4];
            res[0] = 72;
            res[1] = 69;
            res[2] = 48;
            res[3] = 13;
            return res;
        }

        res = new int[MAX_NODE_COUNT];

        // The coded layout is four header values with 51 in the third slot, one checksum, the
        // input length in four little-endian bytes, the symbol count in two bytes, and a (value,
        // code length) pair per symbol. Then come all code bits packed together, then the input's
        // code bits, each packed least significant bit first.
        res[0] = 72;
        res[1] = 69;
        res[2] = 51;
        res[3] = 13;
        resLen = 4;

        // Values must be 0..255; any other value throws an index exception that is rethrown as
        // ExErrorGrave. convertir(byte[]) produces that range.
        for (int i = 0; i <= byteLen - 1; i++) {
            try {
                Charcount[origen[i]] = Charcount[origen[i]] + 1;
            } catch (Exception e) {
                throw new ExErrorGrave(0, "Compresion01: contando frecuencia "
                        + "ASCII : " + e);
            }
        }

        // Leaves take the first indices and internal nodes are appended, so the root is always
        // nodesCount - 1. Example: counts 5, 2, 1 for values 10, 20, 30 give code 0 for 10, 11 for
        // 20 and 10 for 30.
        nodesCount = crearArbolHuffman(Nodes, Charcount);
        CreateBitSequences(Nodes, nodesCount - 1, CharValue);

        // Counts the coded size in bits as frequency times code length; in the example, 5·1 + 2·2
        // + 1·2 = 11 bits.
        for (int n = 0; n <= 255; n++)
            if (Charcount[n] > 0)
                lLength += (CharValue[n] == null ? 0 : CharValue[n].length) * Charcount[n];

        // Rounds up to whole bytes, so 11 bits become 2.
        if (lLength % 8 == 0)
            lLength /= 8;
        else
            lLength = lLength / 8 + 1;

        // Falls back to storing the input as is when coding yields no bits, or when the coded data
        // alone would be longer than the input. A single distinct value gets an empty code and so
        // zero bits. The table and header are not counted in this test.
        if (lLength == 0 || lLength > byteLen) {

            res[0] = 72;
            res[1] = 69;
            res[2] = 48;
            res[3] = 13;
            // From here byteLen is the final length: four header values plus the input.
            byteLen += 4;

            // Writes past the buffer end trigger the catch, which widens the buffer by 50 and
            // repeats that one write. The subarray below trims the unused tail.
            for (int n = 0; n < origen.length; n++) {
                try {
                    res[n + 4] = origen[n];
                } catch (ArrayIndexOutOfBoundsException aioe) {
                    int[] added = new int[50];
                    res = ArrayUtils.addAll(res, added);
                    res[n + 4] = origen[n];
                }
            }
            res = ArrayUtils.subarray(res, 0, byteLen);
            return res;

        }

        // Sums all code lengths to size the packed code table, then widens the buffer by that, the
        // data bytes and one spare.
        int bitsTabla = 0;
        for (int n = 0; n <= 255; n++)
            if (CharValue[n] != null)
                bitsTabla += CharValue[n].length;
        res = ArrayUtils.addAll(res, new int[lLength + bitsTabla / 8 + 1]);

        Char = 0;
        // XOR of all input values; for example, 1, 2, 3 gives 0.
        for (int n = 0; n <= byteLen - 1; n++)
            Char ^= origen[n];
        res[resLen] = Char;
        resLen++;

        // Stores the input length little-endian; 300 becomes 44, 1, 0, 0.
        convertirSegunByte(res, resLen, byteLen, 4);
        resLen += 4;
        // Builds the powers of two from 1 to 128, so bit position p adds BitValue[p] to the byte
        // being built.
        BitValue[0] = 1;
        for (int n = 1; n <= 7; n++)
            BitValue[n] = BitValue[n - 1] * 2;

        // Counts the values with a non-empty code, at most 256, which fits the two-byte field.
        int count = 0;
        for (int n = 0; n <= 255; n++)
            if (CharValue[n] != null && CharValue[n].length > 0)
                count++;
        convertirSegunByte(res, resLen, count, 2);
        resLen += 2;

        count = 0;
        // Both this table and the packed codes below walk values in ascending order. The n-th
        // pair's length therefore tells how many bits of the code block belong to that value.
        for (int n = 0; n <= 255; n++) {
            if (CharValue[n] != null && CharValue[n].length > 0) {
                res[resLen] = n;
                resLen++;
                res[resLen] = CharValue[n].length;
                resLen++;
                count = count + 16 + CharValue[n].length;
            }
        }

        // Packs every code bit by bit: code 1,0,1 becomes 1 + 4 = 5, and a byte is emitted after
        // each eight bits.
        int bitPos = 0;
        int byteValue = 0;
        for (int n = 0; n <= 255; n++) {
            if (CharValue[n] != null && CharValue[n].length > 0) {
                for (int j = 0; j <= CharValue[n].length - 1; j++) {

                    if (CharValue[n][j] != 0)
                        byteValue += BitValue[bitPos];

                    bitPos++;
                    if (bitPos == 8) {
                        res[resLen] = byteValue;
                        resLen++;
                        byteValue = 0;
                        bitPos = 0;
                    }
                }
            }
        }

        // Flushes a last partial byte; its unused high bits stay zero.
        if (bitPos > 0) {
            res[resLen] = byteValue;
            resLen++;
        }

        Char = 0;
        bitPos = 0;
        // Replaces each input value by its code using the same packing. In the example, input 10,
        // 20 gives bits 0,1,1, so the first byte is 2 + 4 = 6.
        for (int n = 0; n <= byteLen - 1; n++) {
            for (int j = 0; j <= CharValue[origen[n]].length - 1; j++) {
                if (CharValue[origen[n]][j] == 1)
                    Char += BitValue[bitPos];
                bitPos++;
                if (bitPos == 8) {
                    res[resLen] = Char;
                    resLen++;
                    bitPos = 0;
                    Char = 0;
                }
            }
        }
        // Flushes the final partial data byte.
        if (bitPos > 0) {
            res[resLen] = Char;
            resLen++;
        }

        byteLen = resLen;

        // Cuts the buffer to the bytes actually written.
        res = ArrayUtils.subarray(res, 0, resLen);
        return res;

    }

    /**
     * Compresi&oacute;n de texto sin perdida
     *
     * @param origen
     *            la informaci&oacute;n a comprimir
     * @return la informaci&oacute;n comprimida
     * @throws ExErrorGrave
     */
    public static byte[] compresion01(byte[] origen)
            throws ExErrorGrave {

        // Maps signed bytes to 0..255 first so negative bytes index the count table correctly,
        // then cuts the result back to bytes.
        return convertir(compresion01(convertir(origen)));
    }

    /**
     * Cambia un n&uacute;mero a bytes
     *
     * @param res
     *            int[] el array de trabajo donde recoger el valor
     * @param inicio
     *            posici&oacute;n inicial
     * @param numero
     *            valor a convertir
     * @param numBytes
     *            n&uacute;mero de bytes en que trocear numero
     */
    private static void convertirSegunByte(int[] res, int inicio, int numero,
                                           int numBytes) {
        // Writes numBytes bytes of numero, lowest first. The byte cast turns values from 128 up
        // negative; 200 is stored as -56, which convertir(int[]) later writes as the same bit
        // pattern.
        for (int i = 0; i < numBytes; i++)
            res[i + inicio] = (byte) (numero >> i * 8);
    }

    /**
     * Crea el &aacute;rbol de Huffman &oacute;ptimo
     *
     * @param Nodes
     *            THuffmanTree[] array de trabajo con los nodos del &aacute;rbol
     * @param Charcount
     *            int[] la frecuencia de cada caracter
     * @return nodesCount el total de nodos del &aacute;rbol
     */
    private static int crearArbolHuffman(THuffmanTree[] Nodes, int[] Charcount) {
        int nodesCount = 0;
        THuffmanTree nodo = null;
        int lNode1;
        int lNode2;
        int lWeight1 = 0;
        int lWeight2 = 0;
        int lNodes;
        // Creates one leaf per value that occurs, in ascending value order.
        for (int i = 0; i <= 255; i++) {
            if (Charcount[i] > 0) {
                Nodes[nodesCount] = new THuffmanTree();
                nodo = Nodes[nodesCount];
                nodo.Weight = Charcount[i];
                nodo.Value = i;
                nodo.LeftNode = -1;
                nodo.RightNode = -1;
                nodo.ParentNode = -1;
                nodesCount++;
            }
        }

        // Each pass joins the two lightest parentless nodes under a new node. So k leaves need k -
        // 1 passes and give 2k - 1 nodes, at most 511, which fits the 512-slot array. With one
        // leaf no pass runs, and that leaf is the root.
        for (lNodes = nodesCount; lNodes >= 2; lNodes--) {
            lNode1 = -1;
            lNode2 = -1;
            // Keeps the two lightest candidates seen so far; a lighter node replaces whichever of
            // the pair is heavier. Ties keep the earlier index because the tests are strict. In
            // the example, the first pass holds nodes 0 (weight 5) and 1 (weight 2), then node 2
            // (weight 1) replaces node 0.
            for (int i = 0; i <= nodesCount - 1; i++)
                if (Nodes[i].ParentNode == -1) {
                    if (lNode1 == -1) {
                        lWeight1 = Nodes[i].Weight;
                        lNode1 = i;
                    } else if (lNode2 == -1) {
                        lWeight2 = Nodes[i].Weight;
                        lNode2 = i;
                    } else if (Nodes[i].Weight < lWeight1) {
                        if (Nodes[i].Weight < lWeight2) {
                            if (lWeight1 < lWeight2) {
                                lWeight2 = Nodes[i].Weight;
                                lNode2 = i;
                            } else {
                                lWeight1 = Nodes[i].Weight;
                                lNode1 = i;
                            }
                        } else {
                            lWeight1 = Nodes[i].Weight;
                            lNode1 = i;
                        }
                    } else {
                        if (Nodes[i].Weight < lWeight2) {
                            lWeight2 = Nodes[i].Weight;
                            lNode2 = i;
                        }
                    }
                }

            // Reuses an existing node object in the slot if there is one.
            if (Nodes[nodesCount] == null) {
                Nodes[nodesCount] = new THuffmanTree();
            }
            nodo = Nodes[nodesCount];
            nodo.Weight = lWeight1 + lWeight2;
            // The first pick becomes the 0 branch and the second the 1 branch.
            nodo.LeftNode = lNode1;
            nodo.RightNode = lNode2;
            nodo.ParentNode = -1;
            nodo.Value = -1;
            // Giving both children a parent removes them from later searches.
            Nodes[lNode1].ParentNode = nodesCount;
            Nodes[lNode2].ParentNode = nodesCount;
            nodesCount++;

        }
        return nodesCount;
    }

    /**
     * Correspondencia entre bits y caracteres codificados
     *
     * @param Nodes
     *            THuffmanTree[] array de trabajo con los nodos del &aacute;rbol
     * @param NodeIndex
     *            el &iacute;ndice del nodo
     * @param CharValue
     */
    private static void CreateBitSequences(THuffmanTree[] Nodes, int NodeIndex,
                                           int[][] CharValue) {
        // Builds codes as strings of '0' and '1', then turns each into an int array. Values not in
        // the tree keep a null entry, which compresion01 checks for.
        StringBuffer[] CharValueInterno = new StringBuffer[CharValue.length];
        StringBuffer Bytes = new StringBuffer();
        CreateBitSequencesInternos(Nodes, NodeIndex, Bytes, CharValueInterno);

        for (int i = 0; i < CharValue.length; i++) {
            if (CharValueInterno[i] != null) {
                int[] resu = new int[CharValueInterno[i].length()];
                for (int j = 0; j < CharValueInterno[i].length(); j++)
                    if (CharValueInterno[i].charAt(j) == '1')
                        resu[j] = 1;
                CharValue[i] = resu;
            }
        }
    }

    /**
     * Creaci&oacute;n interna de pares bits-caracter codificados
     *
     * @param Nodes
     *            THuffmanTree[] array de trabajo con los nodos del &aacute;rbol
     * @param NodeIndex
     *            el &iacute;ndice del nodo
     * @param Bytes
     *            StringBuffer
     * @param CharValue
     *            StringBuffer[]
     */
    private static void CreateBitSequencesInternos(THuffmanTree[] Nodes,
                                                   int NodeIndex, StringBuffer Bytes, StringBuffer[] CharValue) {
        // A leaf takes the prefix built on the way down as its code; a tree with one value gives
        // its leaf the empty prefix.
        if (Nodes[NodeIndex].Value > -1)
            CharValue[Nodes[NodeIndex].Value] = Bytes;
        else {
            if (Nodes[NodeIndex].LeftNode > -1) {
                // Each branch copies the prefix into a new buffer so the left and right paths
                // don't share appended digits.
                StringBuffer NewBytes = new StringBuffer();
                NewBytes.append(Bytes);
                NewBytes.append("0");
                CreateBitSequencesInternos(Nodes, Nodes[NodeIndex].LeftNode,
                        NewBytes, CharValue);
            }
            if (Nodes[NodeIndex].RightNode > -1) {
                StringBuffer NewBytes = new StringBuffer();
                NewBytes.append(Bytes);
                NewBytes.append("1");
                CreateBitSequencesInternos(Nodes, Nodes[NodeIndex].RightNode,
                        NewBytes, CharValue);
            }
        }
    }

    /**
     * Convierte un array de enteros a un array de bytes
     *
     * @param datos
     *            int[]
     * @return
     */
    public static byte[] convertir(int[] datos) {

        // Keeps only the low eight bits, so 255 becomes -1 and 300 becomes 44.
        byte[] resultado = new byte[datos.length];
        for (int i = 0; i < datos.length; i++) {
            resultado[i] = (byte) datos[i];
        }
        return resultado;
    }

    /**
     * Convierte un array de bytes a un array de enteros
     *
     * @param datos
     *            byte[]
     * @return
     */
    public static int[] convertir(byte[] datos) {
        int[] resultado = new int[datos.length];

        for (int i = 0; i < datos.length; i++) {
            // Maps signed bytes to 0..255, so -1 becomes 255.
            if (datos[i] < 0) {
                resultado[i] = datos[i] + 256;
            } else {
                resultado[i] = datos[i];
            }
        }
        return resultado;
    }

    /**
     * Aplica un algoritmo r&aacute;pido y transparente de encriptaci&oacute;n
     * sim&eacute;trico.
     *
     * @param in
     *            int[] array a encriptar
     */
    public static void encriptacion01(int[] in) {

        // Element i is XORed in place with mascara[i % 4]; applying the method twice restores the
        // input.
        int[] mascara = {12,2,19,70};

        for (int i = 0; i < in.length; i++) {
            in[i] ^= mascara[i % 4];
        }
    }

    /**
     * Encripta y comprime el array de bytes indicado
     *
     * @param origen
     *            byte[] el array de bytes a encriptar y comprimir
     * @return el array de bytes comprimido y encriptado con la cabecera
     *         correspondiente
     * @throws ExErrorGrave
     */
    public static byte[] comprimirEncriptar(byte[] origen)
            throws ExErrorGrave {

        int[] paso1 = convertir(origen);
        HashSet distintos = new HashSet();
        int contador = 0;
        for (int i = 0; i < paso1.length; i++) {
            if (!distintos.contains(new Integer(paso1[i]))) {
                distintos.add(new Integer(paso1[i]));
                contador++;
            }
        }
        // Compresses, masks the values in place, then prepends the bytes of the text tag before
        // cutting back to bytes.
        int[] paso2 = compresion01(paso1);
        encriptacion01(paso2);
        byte[] paso3 = org.apache.commons.lang.ArrayUtils.addAll("CEHC01E0".concat("1").getBytes(), convertir(paso2));

        return paso3;
    }

    /**
     * Crea un c&oacute;digo de barras en pdf con el texto codificado y
     * comprimido
     *
     * @param texto
     *            el cadena de caracteres a codificar
     * @param nombArch
     *            la ruta y nombre de archivo donde se guardar&aacute; al
     *            c&oacute;digo de barras
     * @throws ExErrorGrave
     */
    public static void crearPdf(String texto, String nombArch)
            throws ExErrorGrave {

        // String.getBytes() uses the platform default charset, so the same text can give different
        // bytes on different systems.
        crearPdf(texto.getBytes(), nombArch);

    }

    /**
     * Crea un c&oacute;digo de barras en pdf con el texto codificado y
     * comprimido
     *
     * @param texto
     *            el array de bytes a codificar
     * @param nombArch
     *            la ruta y nombre de archivo donde se guardar&aacute; al
     *            c&oacute;digo de barras
     * @throws ExErrorGrave
     */
    public static void crearPdf(byte[] texto, String nombArch)
            throws ExErrorGrave {

        // Passes the tagged bytes and the file path to CodigoBarras.codigo417.
        byte[] nubePuntos = comprimirEncriptar(texto);
        CodigoBarras.codigo417(nubePuntos, nombArch);
    }

    /**
     * Crea en memoria un c&oacute;digo de barras en pdf con el texto codificado
     * y comprimido
     *
     * @param texto
     *            el array de bytes a codificar
     * @return
     * @throws ExErrorGrave
     */
    public static java.awt.Image crearPdf(byte[] texto)
            throws ExErrorGrave {
        // Uses a fixed ratio of 0.5, where other overloads take it as a parameter.
        byte[] np = comprimirEncriptar(texto);
        return CodigoBarras.getCodigo417(np, 0.5f);
    }

    /**
     * Crea un c&oacute;digo de barras en pdf con el texto codificado y
     * comprimido
     *
     * @param texto
     *            el array de bytes a codificar
     * @param nombArch
     *            la ruta y nombre de archivo donde se guardar&aacute; el
     *            c&oacute;digo de barras
     * @param ratio
     *            float el ratio del c&oacute;digo de barras
     * @throws ExErrorGrave
     */
    public static void crearPdf(byte[] texto, String nombArch, float ratio)
            throws ExErrorGrave {

        // Same as the two-argument file version, but passes the caller's ratio on.
        byte[] nubePuntos = comprimirEncriptar(texto);
        CodigoBarras.codigo417(nubePuntos, nombArch, ratio);

    }

    /**
     * Crea en memoria un c&oacute;digo de barras en pdf con el texto codificado
     * y comprimido
     *
     * @param texto
     *            el array de bytes a codificar
     * @param ratio
     *            float el ratio del c&oacute;digo de barras
     * @return
     * @throws ExErrorGrave
     */
    public static java.awt.Image crearPdf(byte[] texto, float ratio)
            throws ExErrorGrave {
        // Returns the Image built from the tagged bytes at the given ratio.
        byte[] np = comprimirEncriptar(texto);
        return CodigoBarras.getCodigo417(np, ratio);
    }

    /**
     * Crea un c&oacute;digo de barras en pdf con el texto codificado y
     * comprimido
     *
     * @param texto
     *            el cadena de caracteres a codificar
     * @param nombArch
     *            la ruta y nombre de archivo donde se guardar&aacute; el
     *            c&oacute;digo de barras
     * @param ratio
     *            float el ratio del c&oacute;digo de barras
     * @throws ExErrorGrave
     */
    public static void crearPdf(String texto, String nombArch, float ratio)
            throws ExErrorGrave {

        // The bytes depend on the platform charset, as in the other String overloads.
        crearPdf(texto.getBytes(), nombArch, ratio);
    }

    /**
     * Crea en memoria un c&oacute;digo de barras en pdf con el texto codificado
     *
     * @param texto
     *            el cadena de caracteres a codificar
     * @param ratio
     *            float el ratio del c&oacute;digo de barras
     * @return
     * @throws ExErrorGrave
     */
    public static java.awt.Image crearPdf(String texto, float ratio)
            throws ExErrorGrave {
        // Converts the text with the platform charset and delegates to the byte overload.
        return crearPdf(texto.getBytes(), ratio);
    }

    public static int getTamComprimido(byte[] texto)
            throws ExErrorGrave {
        // Runs the whole compress-and-mask pipeline only to measure it; the length includes the
        // tag prefix.
        return comprimirEncriptar(texto).length;
    }

    /**
     * Ejemplo de codificaci&oacute;n de un c&oacute;digo de barras
     *
     * @param args
     */
    public static void main(String[] args) {

        System.out.println("Ejemplo");
        // Encodes a four-byte sample and writes the barcode to a fixed path.
        byte[] hola = new byte[]{72, 79, 76, 65};
        String nombArch = "C:/temp/hola.png";

        try {
            PdfCEH.crearPdf(hola, nombArch);
        } catch (ExAplicacion e) {

            System.out.println("Ocurrió un error = " + e);
        }
        System.out.println("Creado el código de barras en el archivo " + nombArch);

    }

}
