/*
 * Plans walking routes from a current point to a destination across floor levels, using isle
 * rectangles, isle endpoint segments and escalator point pairs from CoordinateManager. Callers set
 * the start with addPointLocation and then call addDestinationLocation, which finds both isles and
 * either plots one route on the same level or picks the shortest escalator route to another level.
 * Isle-to-isle paths come from a breadth-style search: addIselsToRouteFromIsle seeds partial
 * routes, and addNextIslesOnLevel extends them through nextCoordinate and
 * updateIsleArrayWithNextCoordinates until the target isle appears. Results land in the shared
 * routes list of three per-level point lists, and the singleton keeps every field between calls.
 */
package com.valtavia.e2me.Map;

import android.location.Location;

import com.valtavia.e2me.CoordinateManager;
import com.valtavia.e2me.models.RDNextIsle;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapManager {
    protected static final String TAG = "BeaconActivity";
    /**
     * Created lazily by getInstance; every caller shares this one object and therefore all the
     * route state below.
     */
    private static MapManager INSTANCE = null;
    public LatLng startPosition;
    public String destinationIsle;
    public boolean destinationIsleFound;
    public String desIsle;
    public LatLng position;
    /**
     * Set to the destination level by addDestinationLocation; addRoutesToMap and the same-level
     * isle search read it.
     */
    public int level = 1;
    public int prevLevel;
    public int destinationLevel;
    public int currentLevel;
    public LatLng destinationPoint;
    public String currentIsle;
    public boolean isKC = true;
    public boolean isFirstLevel;
    public int backLevel;
    public String levelDestinationIsle;
    List<LatLng> routeArray2 = new ArrayList<>();
    List<LatLng> routeArray = new ArrayList<>();
    /**
     * One point list per level index 0 to 2, rebuilt by each plot. addDestinationLocation returns
     * this same object, so a later plot changes what an earlier caller holds.
     */
    List<List> routes = new ArrayList<>();
    /**
     * Partial routes of the running isle search. Each is a list of isles, and each isle is paired
     * with the endpoint where the route leaves it. tempIsleArray holds the next generation built
     * from it during a step.
     */
    List<ArrayList> isleArray = new ArrayList<>();
    ArrayList<ArrayList> tempIsleArray = new ArrayList<>();
    boolean firstRoute = true;
    private CoordinateManager coordinateManager = CoordinateManager.getInstance();
    private MapManager() {
    }

    public static MapManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MapManager();
        }
        return INSTANCE;
    }
    /**
     * Needs addPointLocation first, since addSearchLocation reads currentIsle and currentLevel.
     * When nothing gets plotted, the list returned still holds the previous routes, or is empty
     * before the first plot.
     */
    public List<List> addDestinationLocation(LatLng des , int destination_level){
            level = destination_level;
            destinationPoint = des;
            destinationLevel = destination_level;
            addSearchLocation();
        System.out.println("routes>>> " + routes);
        return routes;
    }
    /**
     * Does nothing without a destination point. Plotting needs both isles known; a different
     * destination level plots via an escalator, the same level plots directly.
     */
    public void addSearchLocation() {
        if(destinationPoint != null){
            destinationIsle = getIsleFromPosition(destinationPoint, destinationLevel);
            if ("no isle found".equals(destinationIsle)) {
                destinationIsle = null;
            }
            if (destinationIsle == null) {
                System.out.println("Couldnt Find Destination Isle from" + destinationPoint);
            }
            // Clearing levelDestinationIsle is what stops the same-level plot below. A cross-level
            // route is finished inside plotRouteToNextLevel, and the check below then fails
            // because the levels differ.
            if (destinationIsle == null || "no isle found".equals(currentIsle)) {
                levelDestinationIsle = null;
            } else if (destinationLevel != currentLevel) {
                plotRouteToNextLevel();
            } else {
                levelDestinationIsle = destinationIsle;
            }
            if(currentIsle != null && levelDestinationIsle != null &&
                    destinationLevel == currentLevel){
                plotFirstRoute();
                }
            }
        logPositionStatus();
       }

    public void plotFirstRoute(){
        firstRoute = true;
        routeArray.clear();
        routeArray2.clear();
        if(routes.size() > 0){
            routes.clear();
        }
        // The same single-point list fills all three level slots, so only the slot set at
        // currentLevel below differs from it. currentLevel must be 0, 1 or 2, or set throws.
        List subRoute= new ArrayList<LatLng>();
        subRoute.add(new LatLng(-33.979804,18.463974));
        routes.add(subRoute);
        routes.add(subRoute);
        routes.add(subRoute);
        routeArray.add(position);
        // Intermediate isle exits are inserted only when the start and destination isles differ;
        // otherwise the route is one straight leg from position to destinationPoint. The isle
        // search uses level, which equals currentLevel when this is reached from
        // addSearchLocation.
        if(!currentIsle.equalsIgnoreCase(destinationIsle)){
            addLevelRouteToRoute(routeArray);
        }
        routeArray.add(destinationPoint);
        routes.set(currentLevel, routeArray);
        addRoutesToMap();
    }


    public void plotRouteToNextLevel() {
        logPositionStatus();
        Map<String, List<LatLng>> aSectionDictionary = coordinateManager.getEscelators(currentLevel);
        ArrayList<ArrayList> possibleRoutesArray = new ArrayList<>();
        // Each escalator entry holds a point on the current level at index 0 and its matching
        // point on the destination level at index 1. An escalator becomes a candidate only when
        // both points lie inside known isles.
        for (Map.Entry<String, List<LatLng>> entry : aSectionDictionary.entrySet()) {
            String key = entry.getKey();
            LatLng cLat = entry.getValue().get(0);
            LatLng nexttLat = entry.getValue().get(1);
            ArrayList<RDNextIsle> possibleRoute;
            possibleRoute = new ArrayList<>();
            ArrayList<RDNextIsle> currentRoute;
            ArrayList<RDNextIsle> nextRoute;
            String desIsle1 = getIsleFromPosition(cLat, currentLevel);
            String desIsle2 = getIsleFromPosition(nexttLat, destinationLevel);
            if (!"no isle found".equals(desIsle2) && !"no isle found".equals(desIsle1)) {
                // Isles are walked from the start isle to the escalator's isle, and the walk is
                // skipped when the escalator stands in the start isle. escalatorA then marks the
                // boarding point at the end of this part.
                if (!desIsle1.equalsIgnoreCase(currentIsle)) {
                    currentRoute = addIselsToRouteFromIsle(currentIsle, desIsle1, currentLevel);
                } else {
                    currentRoute = new ArrayList<>();
                }
                RDNextIsle rdRoute = new RDNextIsle();
                rdRoute.isleName = "escalatorA";
                rdRoute.coodinate = cLat;
                currentRoute.add(rdRoute);
                System.out.println("                            FIRST ROUTE");
                for (RDNextIsle route : currentRoute) {
                    possibleRoute.add(route);
                }
                if (!desIsle2.equalsIgnoreCase(destinationIsle)) {
                    nextRoute = addIselsToRouteFromIsle(desIsle2, destinationIsle, destinationLevel);
                }else{
                    nextRoute = new ArrayList<>();
                }
                RDNextIsle rdRoute2 = new RDNextIsle();
                rdRoute2.isleName = "escalatorB";
                rdRoute2.coodinate = nexttLat;
                // escalatorB goes first in the second part, so the route continues from the
                // arrival point on the destination level into the isles that lead to
                // destinationIsle.
                nextRoute.add(0, rdRoute2);
                System.out.println("                            SECOND ROUTE");
                for (RDNextIsle route : nextRoute) {
                    possibleRoute.add(route);
                }
                possibleRoutesArray.add(possibleRoute);
                // Total length in metres: the legs inside the candidate, plus the walk from
                // position to its first point, plus the walk from its last point to
                // destinationPoint. The total is stored on the last element so the comparison
                // below can read it from the list alone.
                float sumDis = getRouteDistance(possibleRoute);
                sumDis += legDistance(position, possibleRoute.get(0).coodinate);
                sumDis += legDistance(possibleRoute.get(possibleRoute.size() - 1).coodinate, destinationPoint);
                RDNextIsle lastElementInRoute = possibleRoute.get(possibleRoute.size() - 1);
                lastElementInRoute.distance = sumDis;
            }
        }
        ArrayList<RDNextIsle> bestRoute = new ArrayList<>();
        int counter=0;
        // Keeps the candidate with the smallest total; the strict comparison keeps the earlier one
        // on a tie. With no candidates, bestRoute stays empty and each leg holds only its end
        // points.
        for (ArrayList<RDNextIsle> route : possibleRoutesArray) {
            ArrayList<RDNextIsle> currentRoute;
            if(counter==0){
                currentRoute = route;
                bestRoute = currentRoute;
            } else {
                currentRoute = route;
                RDNextIsle lastElementInCurrentRoute = currentRoute.get(currentRoute.size() - 1);
                RDNextIsle lastElementInBestRoute = bestRoute.get(bestRoute.size() - 1);
                if (lastElementInCurrentRoute.distance < lastElementInBestRoute.distance) {
                    bestRoute = currentRoute;
                }
            }
            counter+=1;
        }
        // find the Best route isle
        logIsle(bestRoute);
        ArrayList<LatLng> parialFirstRoute = new ArrayList<>();

        ArrayList<LatLng> parialSecondRoute = new ArrayList<>();
        int onFirstLeg = 1;
        parialFirstRoute.add(startPosition);
        // Splits the chosen route at escalatorA: escalatorA and every point before it go to the
        // first leg, and its coordinate also opens the second leg. For a route [isleX, escalatorA,
        // escalatorB, isleY] the first leg is startPosition, X, A and the second is A, B, Y,
        // destinationPoint.
        for (RDNextIsle isle : bestRoute) {
            if (onFirstLeg == 1) {
                parialFirstRoute.add(isle.coodinate);
            } else {
                parialSecondRoute.add(isle.coodinate);
            }
            if (isle.isleName.equalsIgnoreCase("escalatorA")) {
                onFirstLeg = 0;
                parialSecondRoute.add(isle.coodinate);
            }
        }
        parialSecondRoute.add(destinationPoint);
        if (routes.size() > 0) {
            routes.clear();
        }
        List<LatLng> subRoute= new ArrayList<LatLng>();
        subRoute.add(new LatLng(-33.979804,18.463974));
        routes.add(subRoute);
        routes.add(subRoute);
        routes.add(subRoute);

        // Both levels must be indexes 0 to 2; the slots for other levels keep the shared
        // single-point list.
        routes.set(currentLevel, parialFirstRoute);
        routes.set(destinationLevel, parialSecondRoute);
        System.out.println("routes>>>> " + routes);
        addRoutesToMap();
    }

    /**
     * Straight-line distance in metres between two points, which Location.distanceBetween writes
     * into the first array slot.
     */
    private float legDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    /**
     * Sums the distance between each consecutive pair of coordinates, so a route of zero or one
     * element yields 0. For points P, Q, R the result is PQ plus QR. The first element replaces
     * the initial coordinate before any distance is taken.
     */
    public float getRouteDistance(ArrayList<RDNextIsle> route) {
        int count = 0;
        LatLng lastCoordinate = new LatLng(0.0d, 0.0d);
        float distance = 0;
        for (RDNextIsle upcomingRoute : route) {
            if (count == 0) {
                lastCoordinate = upcomingRoute.coodinate;
            } else {
                LatLng nextLatLng = upcomingRoute.coodinate;
                Location locationA = new Location("point A");
                locationA.setLatitude(lastCoordinate.latitude);
                locationA.setLongitude(lastCoordinate.longitude);

                Location locationB = new Location("point B");
                locationB.setLatitude(nextLatLng.latitude);
                locationB.setLongitude(nextLatLng.longitude);

                float dis = locationA.distanceTo(locationB);

                distance = distance + dis;

                lastCoordinate = upcomingRoute.coodinate;
            }
            count += 1;
        }
        return distance;
    }

    /**
     * Tests the point against each isle rectangle, given as top-left then bottom-right corner.
     * Inside means the latitude lies between bottom and top and the longitude between left and
     * right, edges included. When rectangles overlap, the last match in map order wins, and with
     * no match the sentinel string is returned.
     */
    public String getIsleFromPosition(LatLng latLng, int searchLevel) {
        String result = "no isle found";
        Map<String, List<LatLng>> aSectionDictionary = coordinateManager.getIsleAreasInLevel(searchLevel);
        for (Map.Entry<String, List<LatLng>> entry : aSectionDictionary.entrySet()) {
            String key = entry.getKey();
            LatLng topLeft = entry.getValue().get(0);
            LatLng bottomRight = entry.getValue().get(1);
            if ((latLng.latitude <= topLeft.latitude && latLng.longitude >= topLeft.longitude)
                    && (latLng.latitude >= bottomRight.latitude && latLng.longitude <= bottomRight.longitude)) {
                result = key;
            }
            // With isKC on, certain sub-area keys are folded into another key so that routing
            // treats them as one isle. The mapping runs on every loop pass but only rewrites a
            // result that was already found.
            if (isKC) {
                if (result.equalsIgnoreCase("isleF1b") || result.equalsIgnoreCase("isleF1c")) {
                    result = "isleF1";
                }else if( result.equalsIgnoreCase("isleF8b") || result.equalsIgnoreCase("isleF8c")){
                    result = "isleF8";
                }else if( result.equalsIgnoreCase("isle12c")){
                    result = "isle12b";
                }else if( result.equalsIgnoreCase("isle5b")){
                    result = "isle5";
                }else if( result.equalsIgnoreCase("isle4b")){
                    result = "isle4";
                }else if( result.equalsIgnoreCase("isleF21b")){
                    result = "isleF21";
                }else if( result.equalsIgnoreCase("isleF26")){
                    result = "isleF25";
                }else if( result.equalsIgnoreCase("isleF7b")){
                    result = "isleF7";
                }else if( result.equalsIgnoreCase("isleF16b")){
                    result = "isleF16";
                }else if( result.equalsIgnoreCase("isleF14b")){
                    result = "isleF14";
                }
            }
        }
        System.out.println("ISLE FROM POSITION IS " +result);
        return result;
    }

    /**
     * Sets the start state that addSearchLocation and the planners read. currentIsle becomes the
     * sentinel string when the point lies in no isle, and that blocks plotting.
     */
    public void addPointLocation(LatLng point, int poinLevel) {
        position = point;
        currentLevel = poinLevel;
        prevLevel = currentLevel;
        currentIsle = getIsleFromPosition(position,currentLevel);
        logPositionStatus();
    }
    /**
     * Appends only the exit coordinate of each isle on the path, turning the isle search result
     * into map points between position and destinationPoint.
     */
    private void addLevelRouteToRoute(List routeArray){
         List<RDNextIsle> isleRoute = addIselsToRouteFromIsle(currentIsle, destinationIsle , level );
        for(RDNextIsle rdNextIsle : isleRoute ){
            routeArray.add(rdNextIsle.coodinate);
        }
    }


    /**
     * Finds an isle path from start to end on one level by widening partial routes by one isle per
     * step. The start isle is seeded twice, once leaving by each endpoint, so both directions are
     * tried. The loop ends only once some neighbour is end, so end must be reachable through
     * shared endpoints. The result drops the end isle itself: with start A meeting target B at
     * endpoint p1, the route [A@p1, B@q] becomes [A@p1]. If no route ends at end, the result is an
     * empty list.
     */
    private ArrayList addIselsToRouteFromIsle(String start, String end, int levelx) {
        ArrayList<RDNextIsle> isleResult;
        desIsle = end;
        destinationIsleFound = false;
        isleArray.clear();
        tempIsleArray.clear();
        ArrayList startIsleEndpoints = (ArrayList) coordinateManager.getIsleDictionary(levelx).get(start);
        LatLng secondEndpoint = (LatLng) startIsleEndpoints.get(1);
        LatLng firstEndpoint = (LatLng) startIsleEndpoints.get(0);

        RDNextIsle aIsle = new RDNextIsle();
        aIsle.isleName = start;
        aIsle.coodinate = secondEndpoint;
        List<RDNextIsle> aArray = new ArrayList<>();
        aArray.add(aIsle);
        isleArray.add((ArrayList) aArray);

        RDNextIsle aIsle2 = new RDNextIsle();
        aIsle2.isleName = start;
        aIsle2.coodinate = firstEndpoint;
        List<RDNextIsle> aArray2 = new ArrayList<>();
        aArray2.add(aIsle2);
        isleArray.add((ArrayList) aArray2);


        for (ArrayList<RDNextIsle> route : isleArray) {
            List<RDNextIsle> newRoute = new ArrayList<>();
            for (RDNextIsle isle : route) {
                newRoute.add(isle);
            }
            tempIsleArray.add((ArrayList) newRoute);
        }
        while (!destinationIsleFound) {
            addNextIslesOnLevel(levelx);
        }
        isleResult = new ArrayList<>();
        for (ArrayList<RDNextIsle> route : isleArray) {
            RDNextIsle lastElement = route.get(route.size() - 1);
            if (lastElement.isleName.equalsIgnoreCase(desIsle)) {
                isleResult = route;
                break;
            }
        }
        if (isleResult != null && !isleResult.isEmpty()) {
            isleResult.remove(isleResult.size() - 1);
        }

        return isleResult;
    }

    /**
     * One search step: tempIsleArray starts as a copy of every current route, each route is
     * extended by its last isle's neighbours, and the result becomes the new isleArray. A route
     * with no new neighbour stays unchanged, so the route count never shrinks.
     */
    private void addNextIslesOnLevel(int newLevel) {
        tempIsleArray.clear();
        for (ArrayList<RDNextIsle> route : isleArray) {
            List<RDNextIsle> newRoute = new ArrayList<>();
            for (RDNextIsle isle : route) {
                newRoute.add(isle);
            }
            tempIsleArray.add((ArrayList) newRoute);
        }
        int counter = 0;
        for (ArrayList<RDNextIsle> route : isleArray) {
            RDNextIsle lastElement = route.get(route.size() - 1);
            ArrayList<RDNextIsle> isleResult = nextCoordinate(lastElement.isleName, lastElement.coodinate, newLevel);
            updateIsleArrayWithNextCoordinates(isleResult, counter);
            counter++;
        }
        isleArray.clear();
        for (ArrayList<RDNextIsle> route : tempIsleArray) {
            List<RDNextIsle> newRoute = new ArrayList<>();
            for (RDNextIsle isle : route) {
                newRoute.add(isle);
            }
            isleArray.add((ArrayList) newRoute);
        }
    }

    /**
     * Finds the isles whose endpoint list contains exactly the given coordinate and returns each
     * with its opposite endpoint, leaving out forIsle itself. Matching uses exact double equality,
     * so connected isles must share identical endpoint values. Each isle is treated as the segment
     * between entries 0 and 1.
     */
    public ArrayList<RDNextIsle> nextCoordinate(String forIsle, LatLng currentLatLng, int levelX) {
        Map<String, List<LatLng>> aSectionDictionary = coordinateManager.getIsleDictionary(levelX);
        ArrayList<RDNextIsle> isleResult = null;
        isleResult = new ArrayList<>();
        for (Map.Entry<String, List<LatLng>> entry : aSectionDictionary.entrySet()) {
            List<LatLng> coor_array = entry.getValue();
            int counter = 0;
            for (LatLng coor : coor_array) {
                if (coor.latitude == currentLatLng.latitude && coor.longitude == currentLatLng.longitude) {
                    if (!forIsle.equalsIgnoreCase(entry.getKey())) {
                        RDNextIsle resultIsle = new RDNextIsle();
                        if (counter == 0) {
                            resultIsle.coodinate = coor_array.get(1);
                        } else {
                            resultIsle.coodinate = coor_array.get(0);
                        }
                        resultIsle.isleName = entry.getKey();
                        isleResult.add(resultIsle);
                    }
                }
                counter = counter + 1;
            }
        }
        return isleResult;
    }

    /**
     * Forks the route at index once for each neighbour not already in it, which prevents cycles.
     * The first accepted neighbour replaces that route's copy in tempIsleArray, and each further
     * one is appended as a new route. destinationIsleFound is raised as soon as any neighbour is
     * the target, even one that is not added.
     */
    public void updateIsleArrayWithNextCoordinates(ArrayList<RDNextIsle> coordinate_array, int index) {
        ArrayList<RDNextIsle> aRoute = isleArray.get(index);
        int posCounter = 0;
        for (RDNextIsle coor : coordinate_array) {
            boolean addtoArray = true;
            if (coor.isleName.equalsIgnoreCase(desIsle)) {
                destinationIsleFound = true;
            }
            List<RDNextIsle> newRoute = new ArrayList<>();
            for (RDNextIsle isle : aRoute) {
                newRoute.add(isle);
                if (coor.isleName.equalsIgnoreCase(isle.isleName)) {
                    addtoArray = false;
                }
            }
            if (addtoArray) {
                newRoute.add(coor);
                if (posCounter == 0) {
                    tempIsleArray.set(index, (ArrayList) newRoute);
                } else {
                    tempIsleArray.add((ArrayList) newRoute);
                }
                posCounter = posCounter + 1;
            }
        }
    }

    /**
     * Walks the three slots, so isFirstLevel ends up describing only the last index compared with
     * level, and backLevel holds the last index that differs from level. With level 1 the loop
     * ends with isFirstLevel false and backLevel 2; with level 2 it ends with isFirstLevel true
     * and backLevel 1.
     */
    public void addRoutesToMap() {
        int counter = 0;
        for (List<LatLng> route : routes) {
            if(counter == level){
                isFirstLevel = true;
            }else {
                isFirstLevel = false;
                backLevel = counter;
                System.out.println("  addRoutesToMap backLevel " +backLevel);
            }
            counter = counter + 1;
        }
    }




    public void logPositionStatus() {
        System.out.println(" ");
        System.out.println(" ");
        System.out.println("***********************************************************************");
        System.out.println(" ");
        System.out.println("---------------------------- START ISLE --------------------------------");
        System.out.println(" currentIsle : " +currentIsle+ "     LEVEL (currentLevel): " +currentLevel );
        System.out.println("Position:"+position);
        System.out.println(" ");
        if(destinationIsle != null){
            System.out.println("-------------------------- DESTINATION ISLE -----------------------------");
            System.out.println(" destinationIsle : " +destinationIsle+ "     LEVEL (destinationLevel): " +destinationLevel );
            System.out.println("Position:"+destinationPoint);
            System.out.println(" ");
        }
        System.out.println("*************************************************************************");
        System.out.println(" ");
        System.out.println(" ");
    }

    private void logIsleArray(ArrayList<ArrayList> newIsleArray) {

        System.out.println(" ");
        System.out.println(" ");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> isleArray >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(" ");
        for (ArrayList<RDNextIsle> route : newIsleArray) {
            for (RDNextIsle coor : route) {
                System.out.println("isleName" +coor.isleName + "coordinates:"+coor.coodinate);
            }
            System.out.println("______________________________________________________________");
        }
        System.out.println(" ");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(" ");
        System.out.println(" ");
    }

    private void logIsle(ArrayList<RDNextIsle> newIsle) {

        System.out.println(" ");
        System.out.println(" ");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> isle Isle >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        for (RDNextIsle coor : newIsle) {
            System.out.println("isleName" +coor.isleName + "  "+coor.coodinate);
        }
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(" ");
        System.out.println(" ");
    }
}
