/*
 * Click and background actions in one class, chosen by kind, each using two untyped captured
 * objects. Some toggle expanded rows or forward ids to navigation callbacks. Some add or remove
 * keys in a selected set, or reset or set state. Kind 12 reads HTTP/2 frames until the stream
 * ends. Each branch casts first and second to the types its action needs.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import app.alerts.CameraRow;
import app.alerts.GroupRow;
import app.cloud.share.CloudScreens;
import app.stream.ui.ScrollState;
import app.stream.ui.StreamEvent;

import collections.SetOps;

import gesture.DragEvent;

import http.EmptyBody;

import http2.ConnectionListener;
import http2.FrameReader;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.torravan.dideban.viewer.data.ServerConfig;
import net.torravan.dideban.viewer.data.cloud.CloudClipDto;

import viewer.ui.CameraIcon;
import viewer.ui.LiveCamera;

public final class ActionHandler implements Function0 {
    public final int kind;
    public final Object first, second;

    /**
     * Always builds kind 12, with the reader in first and the listener in second, the reverse of
     * the parameter order.
     */
    public ActionHandler(ConnectionListener listener, FrameReader frameReader) {
        this.kind = 12;
        this.second = listener;
        this.first = frameReader;
    }
    
    public ActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Server rows toggle under "srv:" plus the server id, so id 5 gives srv:5; kind 1
            // toggles the device source without a prefix.
            case 0: ((DevicesViewModel)this.first).toggleExpanded("srv:" + ((ServerRow)this.second).server.getId()); return unit;
            case 1: ((DevicesViewModel)this.first).toggleExpanded(((DeviceView)this.second).source); return unit;
            case 2: {
                ServerClient client = (ServerClient)this.second;
                ((Function2)this.first).invoke(client.config.getId(), client.client.getBaseUrl());
                return unit;
            }
            // Kinds 2, 3 and 10 pass a server id and a second string value, a base URL or camera
            // name, to a two-argument callback.
            case 3: {
                LiveCamera camera = (LiveCamera)this.second;
                ((Function2)this.first).invoke(camera.server.getId(), camera.camera.getName());
                return unit;
            }
            case 4: ((Function1)this.first).invoke((String)this.second); return unit;
            case 5: ((CameraIcon)this.first).onSelect.invoke(((LiveCamera)this.second).cameraKey()); return unit;
            // Clears the first state and resets the second to a DragEvent built from 0.
            case 6: {
                ((MutableState)this.first).setValue(null);
                ((MutableState)this.second).setValue(new DragEvent(0L));
                return unit;
            }
            case 7: ((Function1)this.first).invoke((LiveCamera)this.second); return unit;
            // Kinds 8, 9 and 13 toggle a key in the selected set: a present key is removed and an
            // absent one added, so {a,b} with key b becomes {a}.
            case 8: {
                MutableState selected = (MutableState)this.second;
                Set current = (Set)selected.getValue();
                String id = (String)this.first;
                selected.setValue(current.contains(id) ? SetOps.remove(current, id) : SetOps.add(current, id));
                return unit;
            }
            case 9: {
                MutableState selected = (MutableState)this.second;
                Set current = (Set)selected.getValue();
                String key = ((GroupRow)this.first).key;
                selected.setValue(current.contains(key) ? SetOps.remove(current, key) : SetOps.add(current, key));
                return unit;
            }
            case 10: {
                CameraRow row = (CameraRow)this.second;
                ((Function2)this.first).invoke(row.server.getId(), row.camera.getName());
                return unit;
            }
            case 11: ((MutableState)this.second).setValue((ServerConfig)this.first); return unit;
            case 12: {
                ConnectionListener listener = (ConnectionListener)this.second;
                FrameReader reader = (FrameReader)this.first;
                try {
                    // The first frame must be the settings preface; a false return is turned into
                    // an IOException so it takes the error path below.
                    if (!reader.readFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // After the preface, frames are read until readFrame returns false, with this
                    // object passed as the frame callback.
                    while (reader.readFrame(false, this)) {}
                } catch (IOException e) {
                    listener.onResult(2, 2, e);
                    EmptyBody.closeQuietly(reader);
                    return unit;
                } catch (Throwable th) {
                    listener.onResult(3, 3, null);
                    EmptyBody.closeQuietly(reader);
                    throw th;
                }
                listener.onResult(1, 9, null);
                EmptyBody.closeQuietly(reader);
                return unit;
            }
            case 13: {
                ScrollState scrollState = (ScrollState)this.first;
                MutableState selected = (MutableState)this.second;
                Set current = (Set)selected.getValue();
                String key = scrollState.key;
                selected.setValue(current.contains(key) ? SetOps.remove((Set)selected.getValue(), key) : SetOps.add((Set)selected.getValue(), key));
                return unit;
            }
            case 14: ((Function1)this.first).invoke(((StreamEvent)this.second).source.getBaseUrl()); return unit;
            // Any kind above 14 stores the clip into the state.
            default: {
                MutableState selected = (MutableState)this.second;
                CloudClipDto clip = (CloudClipDto)this.first;
                List ignored = CloudScreens.gradientColors;
                selected.setValue(clip);
                return unit;
            }
        }
    }
}
