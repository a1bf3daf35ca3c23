/*
 * Stand-in for the app's cloud service (not the real service): a camera's cover capture. The
 * simulated camera answers with a plain 640x360 JPEG picture in one colour of its own, handed back
 * in the picture URL itself (a data: URL); an offline device cannot capture.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Camera;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class CaptureRoutes {

    private final StubCloudServer server;

    CaptureRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.v3("POST", "v3/devices/{deviceSerial}/{channelNo}/capture", this::capture);
    }

    private JsonObject capture(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.var("deviceSerial"));
        Camera camera = RecordRoutes.camera(device, Integer.parseInt(r.var("channelNo")));
        if (device.status != 1) {
            throw new CloudError(RecordRoutes.DEVICE_OFFLINE, "device offline");
        }
        BufferedImage picture = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color((device.deviceSerial + camera.channelNo).hashCode() & 0xffffff));
        g.fillRect(0, 0, 640, 360);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject info = new JsonObject();
        info.addProperty("picUrl", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        return AccountRoutes.wrap("captureInfo", info);
    }
}
