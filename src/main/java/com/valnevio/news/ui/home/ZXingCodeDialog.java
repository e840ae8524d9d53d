/*
 * Shows a dialog that renders the given url as a QR code with ZXing above a price line. The
 * constructor stores the price and url; onCreateView fills the text, turns the url into a bitmap
 * through createCode and wires up the close button. createCode is static and can be used on its
 * own.
 */
package com.valnevio.news.ui.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * Shows the QR code of a share's landing page, for a friend to scan, with the price a read of it
 * earns.
 */
@SuppressLint("ValidFragment")
public class ZXingCodeDialog extends BaseDialogFragment {
    /**
     * The width and height in pixels of both the requested matrix and the bitmap built from it.
     */
    private static final int SIZE = 400;
    private String price;
    private String url;

    public ZXingCodeDialog() {
    }

    public ZXingCodeDialog(String price, String url) {
        this.price = price;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_zxing_code, container, false);
        ((TextView) view.findViewById(R.id.tv_price)).setText("好友扫码阅读 立赚" + price + "元/次");
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(createCode(url));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The QR code of text as a black-on-white bitmap; null when there is nothing to encode.
     */
    public static Bitmap createCode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Asks for a SIZE by SIZE matrix; the loops below read exactly that many cells.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Fills row by row: cell (x, y) goes to index y * SIZE + x, so x=3, y=2 lands
                    // at 803. A set cell becomes black and a clear one white.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text the writer cannot encode yields null, the same as empty text.
            return null;
        }
    }
}
