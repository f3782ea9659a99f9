// Stand-in for the Lenovo push engine's byte cipher (outside SDK class): a byte shift by the key's character sum.
package com.lenovo.leos.push;

public class KaiSa {
    private final int shift;

    public KaiSa(String key) {
        int sum = 0;
        for (int i = 0; i < key.length(); i++) {
            sum += key.charAt(i);
        }
        shift = sum & 0xff;
    }

    public int encrypt(int b) {
        return (b + shift) & 0xff;
    }

    public int decrypt(int b) {
        return (b - shift) & 0xff;
    }
}
