/*
 * Measures the mean channel brightness of the image pixels that fall inside a quadrangle given by
 * four corner coordinates. GetRGB walks the raster buffer from its last pixel to its first, tests
 * each pixel's position with PtInQuadrangle, and sums the three bytes of each pixel inside.
 * PtInQuadrangle builds a normal for each side and checks the point against it through DotProduct.
 */
package jp.ralmeria;

import android.util.Log;

import jp.nyatla.nyartoolkit.core.raster.INyARRaster;
import jp.nyatla.nyartoolkit.core.types.NyARIntSize;

public class GetMarkerRGB {

	double ax[] = new double[4];
	double ay[] = new double[4];

	/**
	 * Keeps references to the caller's arrays, so later changes to them alter which pixels count.
	 * Both arrays need at least four entries.
	 */
	public GetMarkerRGB(double ax[],double ay[]){
		this.ax = ax;
		this.ay = ay;
	}

	/**
	 * Averages the channel value of pixels inside the quadrangle, three bytes per pixel, with x
	 * and y taken at row width 320. No pixel inside gives 0. One pixel of
	 * 30,60,90 gives 180/1/3 = 60.
	 */
	public int GetRGB(INyARRaster i_input,NyARIntSize i_size){

	byte[] in_buf=(byte[]) i_input.getBuffer();

	int rgb=0;
	int pix=0;
	int pix_count = i_size.h * i_size.w;

	// bp is the byte offset of pixel xy at three bytes per pixel, and it moves back 3 for each
	// pixel.
	int xy = pix_count - 1;
	int bp = xy*3;
	// For 10 pixels this is 8, so the first loop handles pixels 9 and 8 and the unrolled loop then
	// covers 7 down to 0. When the pixel count is a multiple of 8, the first loop does not run.
	int pix_mod_part=pix_count - pix_count % 8;
	Log.i("CHK","!!!!!!!!!!!!!!!");
	// pixels beyond the last multiple of 8
	while(xy>=pix_mod_part){
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		xy--;
		bp-=3;
	}
	// remaining pixels, 8 per iteration
	while(xy>=0){

		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
		if(PtInQuadrangle(xy  % 320, xy / 320)){
			int w=((0xff&in_buf[bp+0])+(0xff&in_buf[bp+1])+(0xff&in_buf[bp+2]));
			rgb+=w;
			pix++;
		}
		bp-=3;xy--;
	}
	Log.i("RGB","pix="+pix);
	return pix == 0 ? 0 : rgb/pix/3;

	}

	// the point is inside when it lies on the inner side of all four edges
	public boolean PtInQuadrangle(double posX, double posY){
		// Edges are taken in corner order 0, 3, 2, 1, back to 0. A point is outside when its
		// offset from an edge's start has a positive dot product with that edge's normal (-dy,
		// dx), and points on an edge count as inside. With corners (0,0),(10,0),(10,10),(0,10),
		// point (5,5) gives -50 on every edge, while (15,5) gives +50 on edge 2 to 1 and is
		// rejected.
		double nx,ny,pqx,pqy;
			nx=-(ay[3]-ay[0]);
			ny=ax[3]-ax[0];

			pqx=posX-ax[0];
			pqy=posY-ay[0];
			if(DotProduct(nx,ny,pqx,pqy)>0) return false;
			else{
				nx=-(ay[2]-ay[3]);
				ny=ax[2]-ax[3];

				pqx=posX-ax[3];
				pqy=posY-ay[3];
				if(DotProduct(nx,ny,pqx,pqy)>0) return false;
				else{
					nx=-(ay[1]-ay[2]);
					ny=ax[1]-ax[2];

				    pqx=posX-ax[2];
					pqy=posY-ay[2];
					if(DotProduct(nx,ny,pqx,pqy)>0) return false;
				    else{
				    	nx=-(ay[0]-ay[1]);
				    	ny=ax[0]-ax[1];

				    	pqx=posX-ax[1];
				    	pqy=posY-ay[1];
				    	if(DotProduct(nx,ny,pqx,pqy)>0) return false;
				    	else return true;
			        }
		        }
	        }
	}

	public double DotProduct(double x1,double y1,double x2,double y2){
	    double dp;
	    dp=x1*x2+y1*y2;
	    return dp;
	}

}
