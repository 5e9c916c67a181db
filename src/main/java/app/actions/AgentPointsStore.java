/*
 * Loads cached agent points info from MMKV when the class loads and publishes it through a
 * LiveData. It also offers a refresh call that launches a MultiTaskCoroutine on a background IO
 * scope.
 */
package app.actions;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.task2.MultiTaskCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AgentPointsStore {
   public static final MutableLiveData<AgentPointsInfoBean> _agentPointsLiveData;
   public static final MutableLiveData<AgentPointsInfoBean> agentPoints;
   public static final CoroutineScope scope;

   static {
      String json = MMKV.defaultMMKV().decodeString("agent_points_info", "");
      AgentPointsInfoBean pointsInfo = null;
      // A missing or empty stored string leaves the initial value null, and so does JSON that Gson
      // cannot parse, because the parse exception is swallowed rather than failing class loading.
      if (json != null && json.length() != 0) {
         try {
            Object parsed = (new Gson()).fromJson(json, AgentPointsInfoBean.class);
            pointsInfo = (AgentPointsInfoBean)parsed;
         } catch (Exception ignored) {
         }
      }

      MutableLiveData<AgentPointsInfoBean> liveData = new MutableLiveData<>(pointsInfo);
      _agentPointsLiveData = liveData;
      // Both fields point at the same LiveData instance, so observers of either see every value
      // set through the other.
      agentPoints = _agentPointsLiveData;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // The scope uses the IO dispatcher and is not tied to any component lifecycle.
      scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
   }

   public static final void refreshPoints() {
      // Each call starts a new coroutine immediately, and calls are not deduplicated, so
      // overlapping refreshes can run at the same time.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiTaskCoroutine(null, null, 14));
   }
}
