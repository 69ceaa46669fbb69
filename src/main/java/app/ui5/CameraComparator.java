/*
 * Compares two camera entries by the negation of each one's getEnabled, and compareNullable
 * decides the order. Both arguments must be AnalyticsCameraDto, or the casts throw.
 */
package app.ui5;

import java.util.Comparator;

import app.viewer.ViewerComposablesKt;
import net.torravan.dideban.viewer.data.AnalyticsCameraDto;

public final class CameraComparator implements Comparator {

  @Override
  public final int compare(Object obj, Object obj2) {
    return ViewerComposablesKt.compareNullable(!((AnalyticsCameraDto) obj).getEnabled(), !((AnalyticsCameraDto) obj2).getEnabled());
  }
}
