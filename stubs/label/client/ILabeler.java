package label.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import vision.proto.ParcelableConfig;

/** Stand-in for the label client's labeller interface; here it is called in process, so Stub is no Binder. */
public interface ILabeler {
    ImageLabel[] classify(IObjectWrapper image, ParcelableConfig frameMetadata) throws RemoteException;

    void close();

    abstract class Stub implements ILabeler {
    }
}
