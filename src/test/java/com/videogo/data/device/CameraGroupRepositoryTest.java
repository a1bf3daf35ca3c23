/*
 * Saves the same two groups twice through CameraGroupRepository, then reads the local store back.
 * It expects two groups in save order, not four.
 */
package com.videogo.data.device;

import static org.junit.Assert.assertEquals;

import com.videogo.model.v3.device.CameraGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The groups that the cloud gives are stored once each, however often they are fetched. */
@RunWith(RobolectricTestRunner.class)
public class CameraGroupRepositoryTest {

    @Test
    public void savingTheGroupsAgainUpdatesTheStoredOnes() throws Exception {
        for (int save = 0; save < 2; save++) {
            List<CameraGroup> groups = new ArrayList<>();
            for (String name : new String[] {"Home", "Office"}) {
                CameraGroup group = new CameraGroup();
                // The id follows the list size, so Home gets 1 and Office gets 2 on both saves,
                // and the second save reuses the same ids.
                group.setId(groups.size() + 1);
                group.setName(name);
                groups.add(group);
            }
            CameraGroupRepository.saveCameraGroup(groups, true).local();
        }

        List<CameraGroup> stored = CameraGroupRepository.getCameraGroup().local();
        assertEquals(2, stored.size());
        assertEquals("Home", stored.get(0).getName());
        assertEquals("Office", stored.get(1).getName());
    }
}
