package com.app.meiyuan.widgets.meiyuanuiemoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情码与图片的互换：显示时把 "[e]1f604[/e]" 换成表情图片，发送时把输入框中的表情图片换回表情码
 */
public class ParseEmojiMsgUtil {

    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{2,6})\\[/e\\]");

    public static SpannableString getExpressionString(Context context, String str) {
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        Matcher matcher = CODE.matcher(spannable);
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            if (!Character.isValidCodePoint(codePoint)) {
                continue;
            }
            spannable.setSpan(new ImageSpan(getFaceDrawable(context, codePoint), matcher.group(1)),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** 输入框中的表情（ImageSpan，source 为码点十六进制）换成表情码，其余文字不变 */
    public static String convertToMsg(CharSequence cs, Context context) {
        if (!(cs instanceof Spanned)) {
            return cs == null ? "" : cs.toString();
        }
        Spanned spanned = (Spanned) cs;
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < spanned.length()) {
            int next = spanned.nextSpanTransition(pos, spanned.length(), ImageSpan.class);
            ImageSpan[] spans = spanned.getSpans(pos, next, ImageSpan.class);
            ImageSpan face = null;
            for (ImageSpan span : spans) {
                if (spanned.getSpanStart(span) == pos && span.getSource() != null) {
                    face = span;
                }
            }
            if (face != null) {
                sb.append(EmojiParser.START).append(face.getSource()).append(EmojiParser.END);
                pos = Math.max(spanned.getSpanEnd(face), pos + 1);
            } else {
                sb.append(spanned, pos, next);
                pos = next;
            }
        }
        return sb.toString();
    }

    /** 表情在输入框中的文字为 "[码点]"，带表情图片 */
    public static SpannableString getFaceSpan(Context context, int codePoint) {
        String hex = Integer.toHexString(codePoint);
        SpannableString spannable = new SpannableString("[" + hex + "]");
        spannable.setSpan(new ImageSpan(getFaceDrawable(context, codePoint), hex), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** 优先用资源 emoji_码点（如 R.drawable.emoji_1f604），没有时用系统表情字体画出 */
    public static Drawable getFaceDrawable(Context context, int codePoint) {
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        int resId = context.getResources().getIdentifier("emoji_" + Integer.toHexString(codePoint),
                "drawable", context.getPackageName());
        Drawable drawable;
        if (resId != 0) {
            drawable = context.getResources().getDrawable(resId);
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            new Canvas(bitmap).drawText(new String(Character.toChars(codePoint)), size / 2f,
                    size / 2f - (fm.ascent + fm.descent) / 2, paint);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
