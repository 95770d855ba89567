/*
 * Huffman tree node linking children and parent by array index, -1 meaning none.
 */
package org.bravanor.grecaext.modelos.view;

class THuffmanTree {

    public THuffmanTree() {

    }

    public int Weight;
    public int Value;

    public int LeftNode;
    public int RightNode;
    public int ParentNode;
}
