/*
 * View model whose quality LiveData starts at 80 until changed.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class QualityViewModel extends ViewModel {
    public final MutableLiveData quality = new MutableLiveData(80);
}
