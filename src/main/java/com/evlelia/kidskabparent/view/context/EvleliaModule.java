/*
 * Supplies three bindings to the component: the application passed to the constructor, and a new
 * service and a new manager each time one is requested.
 */
package com.evlelia.kidskabparent.view.context;

import com.evlelia.kidskabparent.model.services.EvleliaParentService;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class EvleliaModule {
    private final EvleliaParentApplication evleliaParentApplication;

    public EvleliaModule(EvleliaParentApplication evleliaParentApplication) {
        this.evleliaParentApplication = evleliaParentApplication;
    }

    @Provides
    @Singleton
    public EvleliaParentApplication provideApplication(){
        return evleliaParentApplication;
    }

    @Provides
    EvleliaParentService evleliaParentService(){
        return new EvleliaParentService();
    }

    /**
     * Dagger fills the parameter from evleliaParentService above, so each manager wraps its own
     * newly built service.
     */
    @Provides
    EvleliaParentServiceManager evleliaParentServiceManager(EvleliaParentService evleliaParentService){
        return new EvleliaParentServiceManager(evleliaParentService);
    }

}
