/*
 * Keeps the locals ExportViewModel.runExportJob needs across suspension points, together with its
 * state label. These are the model, username, password, token, url, server config and an index. On
 * resume, it calls runExportJob again with itself so execution continues from the stored state.
 */
package app.alerts;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.torravan.dideban.viewer.data.ServerConfig;

public final class LoadConfigContinuation extends ContinuationImpl {
    public ExportViewModel model;
    public String password;
    public Object result;
    public final ExportViewModel this$0;
    public ServerConfig serverConfig;
    public String token;
    public String url;
    public String username;
    public int index;
    public int label;

    public LoadConfigContinuation(ExportViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        // Null is passed for the five other parameters. A COROUTINE_SUSPENDED result is handed
        // back unchanged; any other outcome is wrapped in a kotlin.Result.
        Object outcome = ExportViewModel.runExportJob(this.this$0, null, null, null, null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return app.util.coroutine.n_2.box(outcome);
    }
}
