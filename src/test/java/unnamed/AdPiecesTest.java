/*
 * Robolectric unit tests that exercise ad-loading pieces one at a time: crash reporting, request
 * sending, rewarded video, URL load failure, failure events, source and component factories, a
 * reflective signal writer, mediation loaders and the waterfall render config loader. Fakes record
 * what they see in the calls list, and the tests compare it in order. Failures logged under the
 * "Ads" tag are read back through log(). JUnit makes a new instance for each test, so calls starts
 * empty every time, but AdClient.instance flags are static and must be cleared by the test that
 * sets them.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.RemoteException;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class AdPiecesTest {
    /**
     * Shared recorder for every fake in one test; the order of entries matters because tests
     * compare it against List.of.
     */
    final List<Object> calls = new ArrayList<>();

    /**
     * Takes the earliest entry under the Ads tag, so a test that logs twice only checks the first
     * message.
     */
    static ShadowLog.LogItem log() {
        return ShadowLog.getLogsForTag("Ads").get(0);
    }

    /**
     * Public and static with a Context and boolean because longFieldWriterWrites names it by class
     * and method name; it returns 7 when enabled and 5 otherwise, so the result shows which flag
     * value was passed.
     */
    public static long signal(Context context, boolean enabled) {
        return enabled ? 7 : 5;
    }

    /**
     * The adapter class names double as behaviour tags that source() reads.
     */
    static AdConfig config(String... adapters) {
        AdConfig config = new AdConfig();
        config.adapterClassNames = List.of(adapters);
        return config;
    }

    /**
     * The name selects the fake: "none" gives no source at all, "off" gives one whose canHandle is
     * false, "fails" returns an already failed result, and any other name returns a result holding
     * the name itself. Every fetch records the name, so the waterfall test can see which sources
     * were actually tried.
     */
    AdapterSource<Object> source(String name) {
        return name.equals("none") ? null : new AdapterSource<>() {
            public PendingResult<Object> fetch(AdPool p, AdConfig c) {
                calls.add(name);
                SettableResult<Object> r = new SettableResult<>();
                r.set(name);
                // r is filled even when the failed result is returned instead; only the returned
                // object matters.
                return name.equals("fails") ? new ResultFutures.FailedResult<>(new Exception()) : r;
            }

            public boolean canHandle(AdPool p, AdConfig c) {
                return !name.equals("off");
            }
        };
    }

    @Test
    public void crashHandlerRecords() {
        ServiceHost.Services s = new ServiceHost.Services();
        // The handler must pass the process name and exception message through unchanged, giving
        // "proc: boom".
        s.errorLog = (process, e) -> calls.add(process + ": " + e.getMessage());
        new CrashHandler(() -> s, "proc").uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        assertEquals(List.of("proc: boom"), calls);
    }

    @Test
    public void adRequestSenderSends() {
        AdRequest request = new AdRequest();
        request.requestData = new AdRequestData();
        request.requestData.networkExtras.putString("k", "v");
        List<AdRequestParcel> sent = new ArrayList<>();
        // sent::add stands in for the remote call, and the parcel it receives must carry the
        // request's network extras.
        new AdRequestSender(null, sent::add).loadAd(request);
        assertEquals("v", sent.get(0).networkExtras.getString("k"));
        // A RemoteException from sending must be caught and logged, not thrown out of loadAd.
        new AdRequestSender(null, p -> { throw new RemoteException(); }).loadAd(request);
        assertEquals("Failed to load ad.", log().msg);
    }

    @Test
    public void rewardedVideoShows() {
        RewardedAdapter adapter = new RewardedAdapter() {
            public void setMuted(boolean mute) { calls.add("muted " + mute); }
            public void showVideo() throws AdapterException { calls.add("show"); throw new AdapterException(); }
        };
        // onShowRequest with true must set mute before showing, and the AdapterException from
        // showVideo must be caught and logged.
        new RewardedVideoCallback(new AdapterWrapper(adapter, null, null)).onShowRequest(true, null);
        assertEquals(List.of("muted true", "show"), calls);
        assertEquals("Cannot show rewarded video.", log().msg);
    }

    @Test
    public void loadFailureHandlerSetsNull() throws Exception {
        UrlLoadTask task = new UrlLoadTask();
        // The failure is logged with the URL and the exception on a new line, and the task's
        // result then completes with null instead of failing.
        new LoadFailureHandler("http://a", task).onFailure(new LoadError("timeout"));
        assertEquals("Failed to load URL: http://a\nunnamed.LoadError: timeout", log().msg);
        assertTrue(task.result.isDone());
        assertNull(task.result.get());
    }

    @Test
    public void loadFailureReporterDispatches() {
        var dispatcher = new EventDispatcher();
        dispatcher.setListener(calls::add);
        var info = new AdapterInfo();
        info.name = "X";
        LoadFailureReporter reporter = new LoadFailureReporter(dispatcher, info);
        // The first report passes code 1 through unchanged; with REPORT_FAILURES_AS_NO_FILL on,
        // the same call is delivered as code 3, as the expected list shows.
        reporter.reportFailure(1);
        AdClient.instance.flags.on.add(AdFlags.REPORT_FAILURES_AS_NO_FILL);
        reporter.reportFailure(1);
        // Cleared before any assertion can fail, so the static flag cannot leak into other tests.
        AdClient.instance.flags.on.clear();
        assertEquals(List.of(new LoadFailureEvent("adapter X failed to load", 1), new LoadFailureEvent("adapter X failed to load", 3)), calls);
        // release must detach the listener from the dispatcher.
        reporter.release();
        assertNull(dispatcher.listener);
    }

    @Test
    public void sourceFactoryPicks() {
        SourceFactory f = new SourceFactory();
        var r = new SourceRequest();
        r.e = "1,3";
        // Which class create returns for these inputs: with e "1,3", h and b above the running
        // SDK_INT and the second argument 1 it is be0; with h 0 it is yd0; with b also 0 it is
        // wd0; with the second argument 0, or with e "13" without a comma, it is xd0.
        r.h = r.b = android.os.Build.VERSION.SDK_INT + 1;
        assertTrue(f.create(null, 1, "", r) instanceof be0);
        r.h = 0;
        assertTrue(f.create(null, 1, "", r) instanceof yd0);
        r.b = 0;
        assertTrue(f.create(null, 1, "", r) instanceof wd0);
        assertTrue(f.create(null, 0, "", r) instanceof xd0);
        r.e = "13";
        assertTrue(f.create(null, 1, "", r) instanceof xd0);
    }

    @Test
    public void componentFactoryBuilds() {
        // The suppliers always return the same three objects, so equality shows the factory passes
        // them in order, and assertNotSame shows that each get builds a new instance.
        SessionState s = new SessionState() {};
        TaskExecutor x = Runnable::run;
        SignalCollector g = new SignalCollector();
        ComponentFactory f = new ComponentFactory(() -> s, () -> x, () -> g);
        Object first = f.get();
        assertEquals(new ComponentInstance(s, x, g), first);
        assertNotSame(first, f.get());
    }

    @Test
    public void longFieldWriterWrites() throws Exception {
        SignalCollector collector = new SignalCollector();
        // With optionEnabled true, signal must return 7, and the writer stores that long in the
        // builder's message.
        collector.optionEnabled = true;
        SignalMessage.Builder builder = new SignalMessage.Builder();
        new LongFieldWriter(collector, AdPiecesTest.class.getName(), "signal", builder, 0).execute();
        SignalMessage m = (SignalMessage) builder.message;
        assertEquals(7, m.signalValue);
        assertEquals(0x400000, m.presenceBits);
    }

    @Test
    public void mediationAdLoaderLoads() {
        ForwardingMediationListener fwd = new ForwardingMediationListener();
        AdapterWrapper wrapper = new AdapterWrapper("adapter", fwd, null);
        // The adapter factory throws for every name except "ok", and every executor runs inline,
        // so results are ready as soon as loadAd returns.
        MediationAdLoader<Object, Object, MediationListener> loader = new MediationAdLoader<>(new TaskPipeline(), Runnable::run, (name, c) -> {
            if (!name.equals("ok")) throw new AdapterException();
            return wrapper;
        }, new AdapterAdLoader<>() {
            public void loadAd(AdRequestContext r, AdConfiguration c, AdapterWrapper w) { fwd.onAdLoaded(); }
            public Object startLoad(AdRequestContext r, AdConfiguration c, AdapterWrapper w) { return "ad of " + w.adapter; }
        });
        AdConfiguration config = new AdConfiguration();
        config.adapterClassNames = List.of("bad");
        AdRequestContext req = new AdRequestContext();
        // With only "bad" configured, the future fails with an ExecutionException whose cause
        // carries the instantiation message.
        assertEquals("unable to instantiate mediation adapter class", assertThrows(ExecutionException.class, () -> loader.loadAd(req, config).get()).getCause().getMessage());
        config.adapterClassNames = List.of("bad", "ok");
        config.renderTestAdLabel = true;
        // With "bad" then "ok", the loader moves past the failing name; getNow works only because
        // nothing was deferred.
        assertEquals("ad of adapter", loader.loadAd(req, config).getNow(null));
        // renderTestAdLabel must be copied into the request's network extras, in the bundle keyed
        // by the AdMobAdapter class name.
        assertTrue(req.targeting.requestParams.requestParcel.networkExtras.getBundle(AdMobAdapter.class.getName()).getBoolean("render_test_ad_label"));
    }

    @Test
    public void mediationAdapterLoaderLoads() throws Exception {
        MediationAdapter adapter = new MediationAdapter() {
            public void setOption(Object option) {}
            public void requestAd(Object data, String config, AdRequestParcel p, WrappedObject c, AdapterLoadCallback cb, MediationEventListener l) throws RemoteException {
                // A null adapterData switches this fake to the remote failure path.
                if (data == null) throw new RemoteException("down");
                calls.add(data);
                calls.add(l);
            }
        };
        ForwardingMediationListener fwd = new ForwardingMediationListener();
        AdapterWrapper wrapper = new AdapterWrapper(adapter, fwd, null);
        AdLoaderComponentImpl comp = new AdLoaderComponentImpl();
        AdapterEventListener events = () -> {};
        comp.ad = "ad";
        comp.eventListenerProvider = () -> events;
        // The component factory ignores its arguments and always returns comp, whose ad and event
        // listener are what startLoad must surface.
        MediationAdapterLoader loader = new MediationAdapterLoader(null, (r, m) -> comp);
        AdConfiguration config = new AdConfiguration();
        config.adapterConfig = "{}";
        config.adapterData = "data";
        AdRequestContext req = new AdRequestContext();
        loader.loadAd(req, config, wrapper);
        // The adapter receives the adapter data and, as its event listener, the wrapper's
        // forwarding listener.
        assertEquals(List.of("data", fwd), calls);
        config.adapterData = null;
        // A RemoteException from requestAd must be logged and rethrown as AdapterException.
        assertThrows(AdapterException.class, () -> loader.loadAd(req, config, wrapper));
        assertEquals("down", log().throwable.getMessage());
        assertEquals("ad", loader.startLoad(req, config, wrapper));
        // startLoad returns the component's ad and installs the component's event listener in the
        // forwarding listener.
        assertSame(events, fwd.listener);
    }

    @Test
    public void renderConfigFetcherFetches() throws Exception {
        LoadedAd ad = new LoadedAd() {};
        List<Runnable> queued = new ArrayList<>();
        // canHandle needs both the predicate (adType 1) and request options on the pool; fetch
        // posts its work to the queued executor, so the result waits until that task runs.
        RenderConfigFetcher fetcher = new RenderConfigFetcher((p, c) -> ad, (p, c) -> c.adType == 1, null, null, new BaseTaskExecutor(queued::add));
        AdPool pool = new AdPool();
        AdConfig config = config();
        config.adType = 1;
        assertFalse(fetcher.canHandle(pool, config));
        pool.request.parameters.requestOptions = "options";
        assertTrue(fetcher.canHandle(pool, config));
        config.adType = 2;
        assertFalse(fetcher.canHandle(pool, config));
        PendingResult<LoadedAd> result = fetcher.fetch(pool, config);
        assertFalse(result.isDone());
        // Running the single queued task completes the result with the supplied ad.
        queued.get(0).run();
        assertSame(ad, result.get());
    }

    @Test
    public void waterfallChains() throws Exception {
        // Everything runs inline; calls::add records the pool when a load starts, and each adapter
        // name is turned into a fake through source().
        WaterfallRenderConfigLoader<Object> loader = new WaterfallRenderConfigLoader<>(new PipelineFactory(Runnable::run), null,
                (task, executor) -> executor.execute(task), calls::add, (type, name) -> source(name), Runnable::run, null);
        AdPool pool = new AdPool();
        pool.response.configs = List.of(config("none"), config("off", "fails", "extra"), config("first"), config("last"));
        PipelineTask result = (PipelineTask) loader.fetchRenderConfig(pool);
        assertEquals("first", result.get());
        assertEquals("render-config-3-last", result.key);
        // After the pool, only fetched sources appear: "none" has no source, "off" is skipped by
        // canHandle, "extra" is never reached once "fails" fails, and "last" is not fetched
        // because "first" succeeded, yet the key above still names index 3 and "last".
        assertEquals(List.of(pool, "fails", "first"), calls);
        pool.response.configs = List.of();
        // An empty config list fails the result with "No ad configs".
        assertEquals("No ad configs", assertThrows(ExecutionException.class, () -> loader.fetchRenderConfig(pool).get()).getCause().getMessage());
    }
}
