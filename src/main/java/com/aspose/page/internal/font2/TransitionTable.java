package com.aspose.page.internal.font2;

/**
 * An adaptive Huffman code tree over the symbols 0 to size - 1. Node 1 is the root; the children of
 * an inner node are reached through zero and one, and a leaf holds its symbol in value (inner
 * nodes hold -1). Every symbol starts with weight 1. Nodes are kept in order of non-increasing
 * weight by index, so after setState raises the weight of a symbol's leaf, frequent symbols move
 * towards the root and get shorter codes.
 */
class TransitionTable
{
    /** One node of the tree. */
    static class Node
    {
        public short zero = -1;
        public short one = -1;
        public short value = -1;
        int up;
        int weight;
    }

    private static final int ROOT = 1;

    final Node[] nodes;

    public TransitionTable(int size)
    {
        nodes = new Node[2 * size];
        for (int i = 0; i < nodes.length; i++)
        {
            nodes[i] = new Node();
        }
        for (int i = 2; i < nodes.length; i++)
        {
            nodes[i].up = i / 2;
        }
        for (int i = 1; i < size; i++)
        {
            nodes[i].zero = (short) (2 * i);
            nodes[i].one = (short) (2 * i + 1);
        }
        for (int i = 0; i < size; i++)
        {
            nodes[size + i].value = (short) i;
            nodes[size + i].weight = 1;
        }
        for (int i = size - 1; i >= ROOT; i--)
        {
            nodes[i].weight = nodes[nodes[i].zero].weight + nodes[nodes[i].one].weight;
        }
    }

    /**
     * Counts one more occurrence of the leaf's symbol: each node from the leaf up to the root gets
     * one more weight, after first trading places with the lowest-indexed node of equal weight.
     */
    public void setState(int leaf)
    {
        for (int a = leaf; a != ROOT; a = nodes[a].up)
        {
            int weight = nodes[a].weight;
            int b = a;
            while (b - 1 > ROOT && nodes[b - 1].weight == weight)
            {
                b--;
            }
            if (b != a && b != nodes[a].up)
            {
                swap(a, b);
                a = b;
            }
            nodes[a].weight++;
        }
        nodes[ROOT].weight++;
    }

    /** Exchanges the subtrees at the positions a and b; each position keeps its parent. */
    private void swap(int a, int b)
    {
        Node na = nodes[a];
        Node nb = nodes[b];
        int upA = na.up;
        na.up = nb.up;
        nb.up = upA;
        nodes[a] = nb;
        nodes[b] = na;
        relink(a);
        relink(b);
    }

    /** Points the children of an inner node at position i back to i. */
    private void relink(int i)
    {
        Node n = nodes[i];
        if (n.value < 0)
        {
            nodes[n.zero].up = i;
            nodes[n.one].up = i;
        }
    }
}
