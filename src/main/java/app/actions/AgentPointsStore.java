package app.actions;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;
import app.scope.CoroutineScopeImpl;
import app.task2.MultiTaskCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Process-wide holder for the cached points info, loaded from MMKV once at class initialization.
 */
public final class AgentPointsStore {
   public static final MutableLiveData _agentPointsLiveData;
   public static final MutableLiveData agentPoints;
   public static final CoroutineScopeImpl scope;

   static {
      String json = MMKV.defaultMMKV().decodeString("agent_points_info", "");
      AgentPointsInfo pointsInfo = null;
      // Missing, empty or unparsable JSON leaves the LiveData holding null, so class
      // initialization does not fail.
      if (json != null && json.length() != 0) {
         try {
            Object parsed = (new Gson()).m055(AgentPointsInfo.class, json);
            pointsInfo = (AgentPointsInfo)parsed;
         } catch (Exception ignored) {
         }
      }

      MutableLiveData liveData = new MutableLiveData(pointsInfo);
      _agentPointsLiveData = liveData;
      // Both fields refer to the same LiveData instance.
      agentPoints = _agentPointsLiveData;
      DefaultScheduler defaultDispatcher = Dispatchers.Default;
      scope = BuildersKt.createScope(IoExecutor.instance);
   }

   public static final void refreshPoints() {
      // Runs on the IO-backed scope, and the call returns without waiting.
      BuildersKt.launch$default(scope, null, null, new MultiTaskCoroutine(null, null, 14), 3);
   }
}
