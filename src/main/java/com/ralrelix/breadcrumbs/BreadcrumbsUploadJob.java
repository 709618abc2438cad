package com.ralrelix.breadcrumbs;

import com.ralrelix.android.jobs.Job;
import com.ralrelix.android.util.JobExecutor;
import com.ralrelix.android.util.JobManager;
import com.ralrelix.encoding.Encoder;
import com.ralrelix.internal.json.JsonMapper;
import com.ralrelix.internal.persistance.ConfigurationStore;
import com.ralrelix.internal.persistance.IdentityProvider;
import com.ralrelix.internal.rest.context.EndpointProvider;
import com.ralrelix.internal.rest.context.EndpointType;
import com.ralrelix.internal.rest.context.RequestFactory;
import com.ralrelix.internal.rest.context.RestCallback;
import com.ralrelix.internal.rest.context.RestRequest;
import com.ralrelix.internal.sync.BlockingResult;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.ralrelix.logging.SdkLogger;
import com.ralrelix.logging.SdkLoggerFactory;
import com.ralrelix.protocol.BCFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BreadcrumbsUploadJob
  extends Job
{
  static final Logger log = LoggerFactory.getLogger(BreadcrumbsUploadJob.class.getName());
  private static final SdkLogger logger = SdkLoggerFactory.getLogger(BreadcrumbsUploadJob.class.getName());
  private static final byte[] KEY_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0 };
  BreadcrumbStore breadcrumbStore;
  private ConfigurationStore config;
  private IdentityProvider identityProvider;
  private EndpointProvider endpoints;
  private RequestFactory requestFactory;
  private JsonMapper jsonMapper = new JsonMapper();

  public BreadcrumbsUploadJob(BreadcrumbStore breadcrumbStore, ConfigurationStore config, IdentityProvider identityProvider, JobExecutor executorService, JobManager jobManager, EndpointProvider endpoints, RequestFactory requestFactory)
  {
    super(executorService, jobManager, "BreadcrumbsUploadJob");
    this.breadcrumbStore = breadcrumbStore;
    this.config = config;
    this.identityProvider = identityProvider;
    this.endpoints = endpoints;
    this.requestFactory = requestFactory;
  }

  @Override
  protected final long getInterval() {
    if (!this.config.hasConfiguration()) {
      // effectively never
      return 4611686018427387903L;
    }

    // Falls back to 28800000 ms, which is 8 hours, when no upload interval is configured.
    return ConfigurationStore.valueOrDefault(this.config.getConfiguration().getBreadcrumbsUploadIntervalInMillis(), 28800000L);
  }

  @Override
  public final void execute() throws Exception
  {
    BreadcrumbStore breadcrumbStore = this.breadcrumbStore;

    List fixes = new ArrayList();

    if (breadcrumbStore.fixCache != null) {
      Iterator iterator = breadcrumbStore.fixCache.iterator();

      while (iterator.hasNext()) {
        fixes.add(iterator.next());
      }

      // Fixes are copied out of the cache before sorting so the cache itself is left unordered and
      // unchanged.
      Collections.sort(fixes, breadcrumbStore.new FixComparator());
    }

    // An empty or absent cache ends the run without building an encoder or making a request.
    if (fixes.size() == 0){
      return;
    }

    Encoder encoder = createEncoder();
    // Without an application instance identifier no encoder can be built, so the run ends and the
    // fixes stay for a later attempt.
    if (encoder == null) {
      return;
    }

    // Fixes that fail to encode are dropped from the payload yet still removed from the store on
    // success, since removeFixes gets the full list.
    List encodedFixes = encodeFixes(fixes, encoder);

    String url = this.endpoints.getUrl(EndpointType.BREADCRUMBS);
    RestRequest request = new RestRequest(this.requestFactory);
    Class responseClass = Object.class;
    BlockingResult waiter = new BlockingResult();
    // The upload posts the full sorted list, but removal happens only on success; on failure the
    // fixes stay in the store and are sent again on the next run.
    request.post(url, encodedFixes, responseClass, new RestCallback<Object>() {
      @Override
      public void onSuccess(Object response) {
        // uploaded fixes no longer need to be kept
        BreadcrumbsUploadJob.this.breadcrumbStore.removeFixes(fixes);
        waiter.set(response);
      }

      @Override
      public void onFailure(int statusCode, String message) {
        waiter.set(null);
      }
    });
    // blocks until the upload callback has answered
    waiter.await();
  }

  /**
   * Keeps the input order and skips any fix that encodes to null, so the result may be shorter
   * than the input.
   */
  private List<String> encodeFixes(List<BCFix> fixes, Encoder encoder) {
    List result = new ArrayList();

    for (BCFix fix : fixes) {
      String encodedFix = encodeFix(fix, encoder);
      if (encodedFix != null) {
        result.add(encodedFix);
      }
    }

    return result;
  }

  private String encodeFix(BCFix fix, Encoder encoder) {
    try {
      String fixJson = this.jsonMapper.writeValueAsString(fix.getFix());
      return encoder.encode(fixJson);
    } catch (Exception e) {
      (new Object[1])[0] = fix;
    }

    return null;
  }

  private Encoder createEncoder() {
    try {
      String applicationInstanceIdentifier = this.identityProvider.getIdentity().getApplicationInstanceIdentifier();
      return new Encoder(applicationInstanceIdentifier);
    } catch (Exception e) {
      (new Object[1])[0] = e.getMessage();
    }

    return null;
  }
}
