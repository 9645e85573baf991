package sg.bigo.ads.palette;

import android.graphics.Color;
import android.util.TimingLogger;

import androidx.core.graphics.ColorUtils;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A color quantizer based on median cut: colors reduced to 5 bits per channel are
 * put in boxes, and the boxes are repeatedly split at the median of their longest axis.
 */
@RequiresApi(api = 19)
final class MedianCutQuantizer {

  /**
   * 按盒子体积从大到小排序
   */
  private static final Comparator<ColorBox> countComparator = new Comparator<ColorBox>() {
    @Override
    public final int compare(ColorBox lhs, ColorBox rhs) {
      // This puts the largest volume first, so poll returns the biggest box. A volume is at most
      // 32768, so the subtraction cannot overflow.
      return rhs.volume() - lhs.volume();
    }
  };
  /**
   * 颜色过滤器，未通过任一过滤器的颜色会被忽略.
   */
  final Palette.Filter[] filters;

  /**
   * 每个 RGB555 颜色出现的次数
   */
  final int[] histogram;

  /**
   * 直方图中出现过的颜色
   */
  final int[] colors;

  /**
   * 输出 调色板
   */
  final List<Palette.Swatch> palette;

  /** 定时器 **/
  @Nullable
  final TimingLogger timingLogger = null;

  /**
   * This is a scratch buffer reused for every color checked in the constructor.
   */
  private final float[] hsl = new float[3];

  /**
   * Green 分量
   *
   * @param color a packed color
   */
  public static int greenOf(int color) {
    // In the packed layout, red is in bits 10–14, green in bits 5–9 and blue in bits 0–4.
    return color >> 5 & 0x1F;
  }

  /**
   * 返回 RGB 颜色值
   *
   * @param red   原始值
   * @param green 原始值
   * @param blue  原始值
   * @return RGB 颜色值
   */
  public static int toRgb(int red, int green, int blue) {
    return Color.rgb(scaleComponent(red, 5, 8),
        scaleComponent(green, 5, 8),
        scaleComponent(blue, 5, 8));
  }

  /**
   * 把分量从 from 位宽转换到 to 位宽
   */
  private static int scaleComponent(int component, int from, int to) {
    int complement = to - from;
    // Going from 5 to 8 bits shifts left, so 31 becomes 248. Going from 8 to 5 bits shifts right,
    // so 255 becomes 31. The mask keeps only the low `to` bits.
    return (complement > 0 ? component << complement : component >> -complement) & (1 << to) - 1;
  }

  /**
   * 生成调色板
   *
   * @param boxes 原始颜色盒子
   * @return 调色板
   */
  private List<Palette.Swatch> buildPalette(Collection<ColorBox> boxes) {

    // [a] do nothing more to the boxes, just calculate the average color
    List<Palette.Swatch> colors = new ArrayList<>(boxes.size());
    for (ColorBox box : boxes) {
      Palette.Swatch swatch = box.average();
      // A box whose average color fails a filter is left out, so the palette can hold fewer
      // swatches than maxColors.
      if (!isFiltered(swatch.getHsl())) {
        colors.add(swatch);
      }
    }

    return colors;
  }

  /**
   * Red 分量
   *
   * @param color a packed color
   */
  public static int redOf(int color) {
    return color >> 10 & 0x1F;
  }

  /**
   * 再分割颜色
   *
   * @param queue    待分割的盒子
   * @param maxColor 要提取的颜色个数
   */
  private void splitBoxes(final PriorityQueue<ColorBox> queue, final int maxColor) {
    while (queue.size() < maxColor) {
      ColorBox box = queue.poll();
      // The queue is ordered by volume, so a head box with one color has volume 1, and every other
      // box in the queue has one color too.
      if (box == null || !box.canSplit()) {
        // if we get here then there are no more boxes to split
        break;
      }
      if (!box.canSplit()) {
        throw new IllegalStateException("Can not split a box with only 1 color");
      }

      // then split the box
      int splitPoint = box.split();
      // The new box takes the upper part of the range and computes its own bounds. The old box
      // keeps the lower part and must recompute its bounds because its range shrank.
      ColorBox newBox = new ColorBox(splitPoint + 1, box.upperIndex);
      box.upperIndex = splitPoint;
      box.updateBounds();
      // Both boxes are offered after their bounds change, because PriorityQueue fixes an element's
      // position when it is inserted.
      queue.offer(newBox);

      // re-offer the box
      queue.offer(box);
    }
  }

  /**
   * 调整颜色各分量的顺序，使排序按指定分量进行；再调用一次即恢复原顺序
   * -3: Red 分量在最前，无需变换
   * -2: Green 分量置于最前（GRB）
   * -1: Blue 分量置于最前（BGR）
   *
   * @param colors 原始值
   */
  public static void reorderChannels(int[] colors, int part, int lowerIndex, int higherIndex) {
    // -3 needs no change, because red already sits in the high bits, so a plain int sort orders by
    // red first.
    switch (part) {
      case -1: // RGB 与 BGR 互换
        for (int i = lowerIndex; i <= higherIndex; i++) {
          int color = colors[i];
          // This swaps the red and blue fields, so applying it twice restores the original. For
          // example, R=1, G=2, B=3 becomes R=3, G=2, B=1.
          colors[i] = (color & 0x1F) << 10 | (color >> 5 & 0x1F) << 5 | color >> 10 & 0x1F;
        }
        break;
      case -2: // RGB 与 GRB 互换
        for (int i = lowerIndex; i <= higherIndex; i++) {
          int color = colors[i];
          // This swaps the red and green fields, which also undoes itself when applied a second
          // time.
          colors[i] = color & 0x1F | ((color >> 5 & 0x1F) << 10) | ((color >> 10 & 0x1F) << 5);
        }
        break;
      case -3: // RGB 到此结束
      default:
        break;
    }
  }

  /**
   * 探测颜色是否被过滤
   *
   * @return 如果有过滤器不接受该颜色返回 true
   */
  private boolean isFiltered(float[] hslColor) {
    if (filters != null && filters.length > 0) {
      // A color is rejected if any filter refuses it. Null or empty filters accept every color.
      for (int i = 0, count = filters.length; i < count; i++) {
        // 如果颜色不匹配 filter 条件则标记为无效
        if (!filters[i].isAllowed(hslColor)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * @param pixels    像素/颜色数组
   * @param maxColors 最大颜色数量
   * @param filters   颜色过滤器
   */
  public MedianCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
    this.filters = filters;

    // [a]
    this.histogram = new int[1 << 15]; // 32768
    for (int i = 0; i < pixels.length; i++) {
      int color = pixels[i];
      int red = scaleComponent(Color.red(color), 8, 5);
      int green = scaleComponent(Color.green(color), 8, 5);
      int blue = scaleComponent(Color.blue(color), 8, 5);

      // 每个主要颜色占 5 比特
      // order channel: RGB
      color = red << 10 | green << 5 | blue;
      // The caller's pixels array is overwritten with the packed 15-bit values.
      pixels[i] = color;

      // 更新直方图
      histogram[color] = histogram[color] + 1;
    }

    // [b] 去掉被过滤的颜色，并统计剩余的不同颜色数
    int distinctColors = 0;
    for (int i = 0; i < histogram.length; i++) {
      if (histogram[i] > 0) {
        // Filters see the 5-bit color scaled back to 8 bits, not the original pixel.
        ColorUtils.colorToHSL(packedToRgb(i), hsl);
        if (isFiltered(hsl)) {
          histogram[i] = 0;
        }
      }

      if (histogram[i] > 0) {
        distinctColors++;
      }
    }

    // colors holds each surviving packed value once, in increasing order.
    this.colors = new int[distinctColors];
    int count = 0;
    for (int i = 0; i < histogram.length; i++) {
      if (histogram[i] > 0) {
        colors[count++] = i;
      }
    }

    // [c] 直接返回，不需要再分割了
    if (distinctColors <= maxColors) {
      // When there are few enough colors, each one becomes its own swatch. These colors already
      // passed the filters above.
      this.palette = new ArrayList<>();
      for (int color : colors) {
        this.palette.add(new Palette.Swatch(packedToRgb(color), histogram[color]));
      }
    }

    // [d] 从包含所有颜色的一个盒子开始分割
    else {
      // Splitting stops once the queue holds maxColors boxes.
      PriorityQueue<ColorBox> queue = new PriorityQueue<>(maxColors, countComparator);
      queue.offer(new ColorBox(0, this.colors.length - 1));

      // next, split the boxes in along the longest dimension.
      splitBoxes(queue, maxColors);

      this.palette = buildPalette(queue);
    }
  }

  /**
   * Blue 分量
   *
   * @param color a packed color
   */
  public static int blueOf(int color) {
    return color & 0x1F;
  }

  /**
   * 将 RGB555 颜色转为 RGB888
   */
  private static int packedToRgb(int color) {
    return toRgb(color >> 10 & 0x1F,
        color >> 5 & 0x1F,
        color & 0x1F);
  }

  /**
   * 颜色盒子
   * <p>
   * 表示 {@link #colors} 中的一段下标范围，记录每个通道中颜色的最大和最小值
   */
  public final class ColorBox {

    private int maxR;
    private int maxG;
    private int maxB;
    private int minR;
    private int minG;
    private int minB;

    /**
     * <p>{@link #colors} 的下标范围
     */
    private int lowerIndex;
    int upperIndex;

    /** 盒子中的颜色总数 */
    private int population;

    public ColorBox(int lowerIndex, int upperIndex) {
      this.lowerIndex = lowerIndex;
      this.upperIndex = upperIndex;
      updateBounds();
    }

    private int rangeSize() {
      return upperIndex + 1 - lowerIndex;
    }

    /**
     * @return 盒子的体积
     */
    public final int volume() {
      // Each side adds 1, so a box whose colors share one value on every channel has volume 1, and
      // a box can reach at most 32×32×32.
      return (maxR - minR + 1) * (maxG - minG + 1) * (maxB - minB + 1);
    }

    /**
     * @return 盒子是否至少有两个颜色
     */
    public final boolean canSplit() {
      return rangeSize() > 1;
    }

    /**
     * 更新盒子的长宽高的最大值和最小值
     */
    public final void updateBounds() {
      int minRed = Integer.MAX_VALUE;
      int minGreen = Integer.MAX_VALUE;
      int minBlue = Integer.MAX_VALUE;
      int maxRed = Integer.MIN_VALUE;
      int maxGreen = Integer.MIN_VALUE;
      int maxBlue = Integer.MIN_VALUE;
      int count = 0;

      for (int i = lowerIndex; i <= upperIndex; i++) {
        final int color = colors[i];
        count += histogram[color];

        final int r = MedianCutQuantizer.redOf(color);
        final int g = MedianCutQuantizer.greenOf(color);
        final int b = MedianCutQuantizer.blueOf(color);

        if (r > maxRed) maxRed = r;
        if (r < minRed) minRed = r;
        if (g > maxGreen) maxGreen = g;
        if (g < minGreen) minGreen = g;
        if (b > maxBlue) maxBlue = b;
        if (b < minBlue) minBlue = b;
      }

      minR = minRed;
      maxR = maxRed;
      minG = minGreen;
      maxG = maxGreen;
      minB = minBlue;
      maxB = maxBlue;
      population = count;
    }

    /**
     * Finds the point at which this box is split along its longest color axis.
     *
     * @return 分割点的下标
     */
    public final int split() {
      // find the longest dimension of the vbox
      final int longestDimension;
      int redLength = maxR - minR;
      int greenLength = maxG - minG;
      int blueLength = maxB - minB;
      // Ties go to red, then green. The codes -3, -2 and -1 are the ones reorderChannels expects.
      if (redLength >= greenLength && redLength >= blueLength) {
        longestDimension = -1 * 3;
      } else if (greenLength >= redLength && greenLength >= blueLength) {
        longestDimension = -1 * 2;
      } else {
        // if (blueLength >= redLength && blueLength >= greenLength)
        longestDimension = -1 * 1;
      }

      final int[] localColors = colors;
      final int[] localHistogram = histogram;

      // 按照 longestDimension 进行排序
      // rearrange the colors, sort by the longestDimension
      MedianCutQuantizer.reorderChannels(localColors, longestDimension, lowerIndex, upperIndex);
      // Once the chosen channel sits in the high bits, sorting the ints orders the colors by that
      // channel. The second reorderChannels call then restores the RGB layout.
      Arrays.sort(localColors, lowerIndex, upperIndex + 1);
      MedianCutQuantizer.reorderChannels(localColors, longestDimension, lowerIndex, upperIndex);

      // The split is weighted by pixel count, not by the number of distinct colors. For example, a
      // population of 10 gives 5.
      final int midPoint = population / 2;
      // find split index for when the sum is half of the population
      // 在 population 的一半前面选择切割点
      for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
        count += localHistogram[localColors[i]];
        if (count >= midPoint) {
          // The cap at upperIndex - 1 leaves at least one color for the upper box. For example,
          // the range 4..5 splits into [4,4] and [5,5].
          return Math.min(upperIndex - 1, i); // return index 'after' half, but before the last one
        }
      }

      return lowerIndex;
    }

    /**
     * 以平均颜色表示颜色盒子的颜色
     *
     * @return 盒子的平均颜色及颜色总数
     */
    public final Palette.Swatch average() {
      final int[] localColors = colors;
      final int[] localHistogram = histogram;

      // 颜色的平均值，权重
      int redSum = 0;
      int greenSum = 0;
      int blueSum = 0;
      int totalPopulation = 0;

      for (int i = lowerIndex; i <= upperIndex; i++) {
        int color = localColors[i];
        final int colorPopulation = localHistogram[color];

        totalPopulation += colorPopulation;
        // The sums are in 5-bit units, and toRgb scales the rounded means to 8 bits.
        redSum += colorPopulation * MedianCutQuantizer.redOf(color);
        greenSum += colorPopulation * MedianCutQuantizer.greenOf(color);
        blueSum += colorPopulation * MedianCutQuantizer.blueOf(color);
      }

      // This avoids dividing by zero and yields black with a population of 0.
      if (totalPopulation == 0) {
        return new Palette.Swatch(MedianCutQuantizer.toRgb(0, 0, 0), totalPopulation);
      }

      // Example: red 10 for 3 pixels and red 11 for 1 pixel gives 41/4 = 10.25, which rounds to
      // 10.
      final int redMean = Math.round(redSum / (float) totalPopulation);
      final int greenMean = Math.round(greenSum / (float) totalPopulation);
      final int blueMean = Math.round(blueSum / (float) totalPopulation);

      return new Palette.Swatch(MedianCutQuantizer.toRgb(redMean, greenMean, blueMean), totalPopulation);
    }
  }
}
